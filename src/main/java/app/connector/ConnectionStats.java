/*
 * Mutable per-connection figures shared across threads. setState resets them and starts the timer,
 * StatsTimerTask advances elapsed and remaining time each second, VpnStatusMonitor writes the byte
 * counts, and the report jobs read them.
 */
package app.connector;

import io.tools.models.api.SessionServerItem;

import java.util.ArrayList;

public final class ConnectionStats {
    public SessionServerItem server;
    /**
     * Starts empty so the reports never receive a null session id.
     */
    public String sessionId = "";
    public long connectedSinceMillis;
    public long firstStartMillis;
    public long bytesIn;
    public long bytesOut;
    public long packetCount;
    public StatsTimerTask statsTimer;
    public long elapsedMillis;
    public long remainingMillis;
    public long suppressAfterMillis;

    public final ArrayList<TickListener> tickListeners = new ArrayList<>();

    public final void removeTickListener(TickListener tickListener) {
        this.tickListeners.remove(tickListener);
    }
}
