package events;

/**
 * The rewarded-ad bus: posts each event to every listener.
 */
public final class AdEvents extends ConnectionEvents<AdEventListener> {
    /**
     * Walks a snapshot, so a listener may unregister inside its own callback.
     */
    public final void post(AdEvent event) {
        for (AdEventListener listener : snapshot()) {
            listener.onAdEvent(event);
        }
    }
}
