package events;

/**
 * Listener of {@link Dispatchers#vpnPermissionEvents}.
 */
public interface VpnPermissionCallback {
    /** The tunnel needs the VPN permission: ask the user. */
    void prepareVPNService();

    /** The app's init call has finished. */
    default void onResult() {
    }
}
