package events;

/**
 * Listener of {@link Dispatchers#connectionChanges}: the connector moved to another server.
 */
public interface ServerChangeListener {
    void onServerChanged();
}
