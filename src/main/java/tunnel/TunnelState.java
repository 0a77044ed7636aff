package tunnel;

/**
 * States an SSH tunnel reports; the VPN engine starts on Connected.
 */
public enum TunnelState {
    Idle,
    Connecting,
    Connected,
    Reconnecting,
    Failed
}
