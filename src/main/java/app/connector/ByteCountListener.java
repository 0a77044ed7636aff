/*
 * Receives VPN byte totals and per-update deltas forwarded by VpnStatusMonitor.
 */
package app.connector;

public interface ByteCountListener {
    void onByteCount(long in, long out, long diffIn, long diffOut);
}
