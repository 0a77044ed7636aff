package events;

/**
 * The app's event hub: one bus per kind of event.
 */
public final class Dispatchers {
    /** Connection state changes (ConnectorStateManager) and the VPN permission grant. */
    public static final ConnectionEvents<ConnectionStateListener> connectionState = new ConnectionEvents<>();
    /** The connector moved to another server of the session. */
    public static final ConnectionEvents<ServerChangeListener> serverChanges = new ConnectionEvents<>();
    /** The server picker sheet. */
    public static final ConnectionController serverSheet = new ConnectionController();
    /** The tunnel asks for the VPN permission; the init call has finished. */
    public static final ConnectionEvents<VpnPermissionCallback> vpnPermissionEvents = new ConnectionEvents<>();
    /** The "extend time" notification action. */
    public static final ConnectionEvents<ConnectionListener> extendTimeEvents = new ConnectionEvents<>();
    /** The "connect to optimal" notification action. */
    public static final ConnectionEvents<Listener> connectOptimalEvents = new ConnectionEvents<>();
    /** Rewarded-ad events. */
    public static final AdEvents adEvents = new AdEvents();
    /** A screen that wants the back press first (at most one). */
    public static BackPressHandler backPressHandler;

    /**
     * No instances. Every bus is static and lives as long as the process, so a listener registered
     * without an owner must be removed by hand.
     */
    private Dispatchers() {
    }
}
