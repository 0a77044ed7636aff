package events;

/**
 * The states of one VPN connection, set by ConnectorStateManager.
 */
public enum ConnectionState {
    /**
     * Reordering these changes the ordinal() of later states.
     */
    Ready,
    GettingConfiguration,
    ConnectingToVPNServer,
    ConnectingToNextVPNServer,
    ConnectingStillWaiting,
    Reconnecting,
    Connected,
    Disconnected,
    Failed
}
