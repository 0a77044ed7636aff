// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ConfigParser: reads the "remote" and
// "socks-proxy" lines of an OpenVPN config into a profile.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class ConfigParser {
    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    private final VpnProfile profile = new VpnProfile();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader lines = new BufferedReader(reader);
        String line;
        while ((line = lines.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            // Only the first remote is kept here; ics-openvpn makes a connection entry for each
            // remote line.
            if (words[0].equals("remote") && profile.mServerName == null) {
                if (words.length < 2) {
                    throw new ConfigParseError("remote without a host");
                }
                profile.mServerName = words[1];
                if (words.length > 2) {
                    profile.mServerPort = parsePort(words[2]);
                }
            } else if (words[0].equals("socks-proxy") && words.length > 2) {
                profile.mProxyName = words[1];
                profile.mProxyPort = parsePort(words[2]);
            }
        }
        if (profile.mServerName == null) {
            throw new ConfigParseError("no remote in the config");
        }
    }

    private static int parsePort(String port) throws ConfigParseError {
        try {
            return Integer.parseInt(port);
        } catch (NumberFormatException e) {
            throw new ConfigParseError("bad port " + port);
        }
    }

    public VpnProfile convertProfile() {
        return profile;
    }
}
