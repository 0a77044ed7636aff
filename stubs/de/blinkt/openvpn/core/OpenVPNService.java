// Stand-in for ics-openvpn's de.blinkt.openvpn.core.OpenVPNService (the VPN service of the
// engine); the stand-in engine runs in OpenVPNThread, this holds the notification settings.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OpenVPNService extends Service {
    public static String notification_title;
    public static int notif_small_icon;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
