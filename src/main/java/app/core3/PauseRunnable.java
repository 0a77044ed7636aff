/*
 * Pauses playback on the host's event listener by dispatching a pause event, stopping updates,
 * clearing the playing flag and refreshing. Nothing happens when no listener is set.
 */
package app.core3;

public final class PauseRunnable implements Runnable {
    public final VideoHost service;

    public PauseRunnable(VideoHost service) {
        this.service = service;
    }

    @Override
    public final void run() {
        VideoEventListener player = service.eventListener;
        if (player != null) {
            VideoEventDispatcher exoPlayer = (VideoEventDispatcher) player;
            exoPlayer.dispatch(new String[0], "pause");
            exoPlayer.stopUpdates();
            exoPlayer.playing = false;
            ((VideoEventDispatcher) service.eventListener).refresh();
        }
    }
}
