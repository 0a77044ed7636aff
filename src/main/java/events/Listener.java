package events;

/**
 * Listener of {@link Dispatchers#connectOptimalEvents}: connect to the optimal server (notification action).
 */
public interface Listener {
    /**
     * Carries no server; the listener decides what to connect to.
     */
    void onConnectClicked();
}
