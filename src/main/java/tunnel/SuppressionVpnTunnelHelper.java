package tunnel;

import allowedapps.AllowedAppsState;

import android.content.Context;
import android.net.VpnService;
import android.util.Log;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.VPNLaunchHelper;

import events.Dispatchers;
import events.VpnPermissionCallback;

import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.util.HashSet;

/**
 * Starts and stops the VPN engine with one target's OpenVPN config. With SSH parameters (the
 * "s+open" profile) it first opens the SSH tunnel and sends OpenVPN through its SOCKS port.
 */
public final class SuppressionVpnTunnelHelper {
    /** True while a tunnel is started. */
    public static volatile boolean active;
    /** Set by stop, so that an SSH tunnel coming up late does not start the engine. */
    public static volatile boolean stopRequested;
    public final Context context;
    public String conf;
    public TunnelConfig callback;
    public AllowedAppsState allowedApps;
    public SshTunnel sshTunnel;

    public SuppressionVpnTunnelHelper(Context context) {
        this.context = context;
    }

    public static void log(String msg) {
        Log.d("VpnTunnel", msg);
    }

    /**
     * Synchronized with stop, so a stop cannot interleave with the tunnel setup. A null callback
     * means a plain OpenVPN config.
     */
    public final synchronized void start(String conf, TunnelConfig callback) {
        this.conf = conf;
        this.callback = callback;
        // Cleared here, so a stop before this start does not block its launch.
        stopRequested = false;
        // Without the VPN permission the screen asks for it; once granted, onPrepared starts again.
        if (VpnService.prepare(this.context) != null) {
            for (VpnPermissionCallback listener : Dispatchers.vpnPermissionEvents.snapshot()) {
                listener.prepareVPNService();
            }
            return;
        }
        active = true;
        if (callback == null) {
            launch(conf);
            return;
        }
        final SshTunnel tunnel = new SshTunnel(new WeakReference<>(this.context), callback);
        this.sshTunnel = tunnel;
        final String proxied = conf + "\nsocks-proxy 127.0.0.1 " + callback.localPort + "\n";
        tunnel.listeners.add(new TunnelStateListener() {
            // Later Connected events must not start the engine a second time.
            private boolean launched;

            @Override
            public void onTunnelStateChange(TunnelState state) {
                // Checked here because the SSH tunnel connects after start has returned.
                if (state == TunnelState.Connected && !launched && !stopRequested) {
                    launched = true;
                    launch(proxied);
                }
            }
        });
        tunnel.scheduleConnect();
    }

    private void launch(String config) {
        try {
            ConfigParser parser = new ConfigParser();
            parser.parseConfig(new StringReader(config));
            VpnProfile profile = parser.convertProfile();
            // Read once, so a change made during launch cannot apply half.
            AllowedAppsState apps = this.allowedApps;
            if (apps != null) {
                // With isAllowed false the list names the apps kept out of the VPN.
                profile.mAllowedAppsVpn = new HashSet<>(apps.packageNames);
                profile.mAllowedAppsVpnAreDisallowed = !apps.isAllowed;
            }
            VPNLaunchHelper.startOpenVpn(profile, this.context);
        } catch (Exception e) {
            log("bad config :: " + e);
        }
    }

    public final synchronized void stop() {
        // Set first, so a tunnel that connects while being torn down does not launch.
        stopRequested = true;
        active = false;
        SshTunnel tunnel = this.sshTunnel;
        if (tunnel != null) {
            tunnel.destroy();
            this.sshTunnel = null;
        }
        VPNLaunchHelper.stopOpenVpn();
    }
}
