// Stand-in for ics-openvpn's de.blinkt.openvpn.core.VPNLaunchHelper: starts (and stops) the
// stand-in engine, OpenVPNThread, for one profile at a time.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

public class VPNLaunchHelper {
    private static OpenVPNThread running;

    public static synchronized void startOpenVpn(VpnProfile profile, Context context) {
        stopOpenVpn();
        running = new OpenVPNThread(profile);
        new Thread(running, "OpenVPNThread").start();
    }

    /** Stops the running engine and waits for it to end. */
    public static synchronized void stopOpenVpn() {
        if (running != null) {
            running.stopProcess();
            running = null;
        }
    }
}
