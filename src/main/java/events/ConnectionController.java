package events;

import io.tools.models.api.Limits;

/**
 * The server picker sheet's bus: shows or hides the sheet and hands on a picked server.
 */
public final class ConnectionController extends ConnectionEvents<BottomSheetListener> {
    public final void setVisible(boolean visible) {
        for (BottomSheetListener listener : snapshot()) {
            listener.onVisibilityChanged(visible);
            // For a hide, each listener gets both calls before the next listener is called.
            if (!visible) {
                listener.onDismissed();
            }
        }
    }

    public final void connect(int catId, int serverId, ConnectionTargetType targetType, Limits limits) {
        // Walks a snapshot, so a listener may unregister while it handles the pick.
        for (BottomSheetListener listener : snapshot()) {
            listener.onServerSelected(catId, serverId, targetType);
        }
    }
}
