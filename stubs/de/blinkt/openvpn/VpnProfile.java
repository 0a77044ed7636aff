// Stand-in for ics-openvpn's de.blinkt.openvpn.VpnProfile: the parts of a profile the stand-in
// engine uses (remote, SOCKS proxy, allowed apps).
package de.blinkt.openvpn;

import java.util.HashSet;

public class VpnProfile {
    public String mName = "converted Profile";
    public String mServerName;
    public int mServerPort = 1194;
    public String mProxyName;
    public int mProxyPort;
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    public boolean mAllowedAppsVpnAreDisallowed = true;
}
