// Stand-in for ics-openvpn's de.blinkt.openvpn.core.LogItem: one line of the engine's log.
package de.blinkt.openvpn.core;

public class LogItem {
    private final String message;

    public LogItem(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
