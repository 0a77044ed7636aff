package events;

/**
 * Listener of {@link Dispatchers#connectionState}.
 */
public interface ConnectionStateListener {
    /** Every state change, with whether the user had asked for a connection. */
    default void onStateChanged(ConnectionState state, boolean connectRequested) {
    }

    /** The VPN permission was granted: the tunnel may start. */
    default void onPrepared() {
    }

    /**
     * Empty by default, like the other methods, so listeners override only what they use.
     */
    default void onIdle() {
    }
}
