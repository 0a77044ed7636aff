package events;

/**
 * Listener of {@link Dispatchers#serverSheet}, the server picker sheet.
 */
public interface BottomSheetListener {
    default void onVisibilityChanged(boolean visible) {
    }

    /** A connected server was tapped: stop the connection. */
    default void onStopClicked() {
    }

    /**
     * Sent right after onVisibilityChanged(false) to the same listener.
     */
    default void onDismissed() {
    }

    /**
     * Sent by ConnectionController.connect; the limits given there are not passed on.
     */
    default void onServerSelected(int catId, int serverId, ConnectionTargetType targetType) {
    }
}
