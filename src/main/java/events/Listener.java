package events;

/**
 * Listener of {@link Dispatchers#mainEvents}: connect to the optimal server (notification action).
 */
public interface Listener {
    void onConnectClicked();
}
