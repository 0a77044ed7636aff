package events;

/**
 * How the servers of a session are chosen: by the server (auto) or the one the user picked (direct).
 */
public enum ConnectionTargetType {
    /**
     * Lower-case names are the strings name() and valueOf() use.
     */
    auto,
    direct
}
