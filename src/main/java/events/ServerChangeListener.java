package events;

/**
 * Listener of {@link Dispatchers#serverChanges}: the connector moved to another server.
 */
public interface ServerChangeListener {
    /**
     * Carries no arguments, so a listener looks up the current server itself.
     */
    void onServerChanged();
}
