package events;

/**
 * Listener of {@link Dispatchers#connectionListeners}: the "extend time" notification was tapped.
 */
public interface ConnectionListener {
    void onEvent();
}
