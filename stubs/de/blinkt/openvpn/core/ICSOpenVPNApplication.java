// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ICSOpenVPNApplication (the VPN engine's
// Application base class, not served here). The app's App extends it and calls only the
// Application members it inherits.
package de.blinkt.openvpn.core;

import android.app.Application;

public class ICSOpenVPNApplication extends Application {
}
