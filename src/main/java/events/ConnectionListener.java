package events;

/**
 * Listener of {@link Dispatchers#extendTimeEvents}: the "extend time" notification was tapped.
 */
public interface ConnectionListener {
    /**
     * Carries no arguments; each tap is just one call.
     */
    void onEvent();
}
