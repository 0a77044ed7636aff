/*
 * Holds the connection state and the stats that go with it. setState ignores repeats. On a
 * requested move to Connected it saves the location text, zeroes the stats, starts a one-second
 * StatsTimerTask and launches the connected report. On a requested Disconnected it stops the timer
 * and launches the closed report. Every real change is then pushed to the connection-state
 * listeners, and settling on Connected, Disconnected or Ready ends the pending request.
 * VpnStatusMonitor, VpnConnector and the failure handler drive it, and the timeout listener it
 * registers calls back into VpnConnector.disconnect.
 */
package app.connector;

import android.content.Context;

import app.session.LocationFormatter;
import app.state.AdSessionState;
import app.util2.AppUtils;

import events.ConnectionEvents;
import events.ConnectionState;
import events.ConnectionStateListener;
import events.Dispatchers;

import io.tools.activities.main.MainActivityState;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import shared.helpers.AsyncJob;

public final class ConnectorStateManager {
    public ConnectionState state;
    public final ConnectionStats stats;
    public final Context context;
    public final VpnConnector connector;
    public final VpnStatusMonitor vpnStatusMonitor;
    public ConnectTimeoutListener tickListener;
    /**
     * Copied into the closed report when Disconnected is reached, then reset to false.
     */
    public boolean userStopped;
    /**
     * True from a connect or disconnect call until the next Connected, Disconnected or Ready. Only
     * while it is true do Connected and Disconnected touch the stats and send reports.
     */
    public boolean connectRequested;

    public ConnectorStateManager(Context context, VpnConnector connector) {
        Intrinsics.checkNotNullParameter(connector, "connector");
        this.context = context;
        this.connector = connector;
        this.state = ConnectionState.Ready;
        this.stats = new ConnectionStats();
        this.vpnStatusMonitor = new VpnStatusMonitor(context, this);
        // Registered on the stats from the start, so every timer run checks the time limit. It
        // stays registered across connections.
        ConnectTimeoutListener onTick = new ConnectTimeoutListener(this);
        this.tickListener = onTick;
        this.stats.tickListeners.add(onTick);
    }

    public final void setState(final ConnectionState connectionState) {
        Context context = this.context;

        ConnectionState connected = ConnectionState.Connected;
        ConnectionState disconnected = ConnectionState.Disconnected;

        // A repeated state returns before any side effect: no listener call, no report, and
        // connectRequested is left as it was.
        if (this.state == connectionState) {
            return;
        }
        this.state = connectionState;
        // Limit in milliseconds, one hour (3,600,000) by default. It is read on every change but
        // used only on the Connected branch.
        long disconnectAfter = AppUtils.getDefaultPrefs(context).getLong("suppress_after", TimeUnit.HOURS.toMillis(1));

        if (connectionState == connected && this.connectRequested) {
            String str = "Location: " + LocationFormatter.format(this.stats.server, false, true, 2);

            Context ctx = context;
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            // Stored in the "Prefs" file, in private mode, under connected_notif_msg.
            ctx.getSharedPreferences("Prefs", 0).edit().putString("connected_notif_msg", str).apply();

            ConnectionStats connectionStats = this.stats;
            connectionStats.connectedSinceMillis = System.currentTimeMillis();
            TimerTask timerTask = connectionStats.statsTimer;
            if (timerTask != null) {
                timerTask.cancel();
            }

            // Counters are zeroed only after the old timer is cancelled, so the old timer's later
            // runs cannot add to the fresh figures.
            connectionStats.elapsedMillis = 0L;
            connectionStats.remainingMillis = 0L;
            connectionStats.bytesIn = 0L;
            connectionStats.bytesOut = 0L;
            connectionStats.packetCount = 0L;

            long j = 0;
            connectionStats.getClass();
            connectionStats.suppressAfterMillis = disconnectAfter;

            TimerTask timerTask2 = connectionStats.statsTimer;
            if (timerTask2 != null) {
                timerTask2.cancel();
            }

            Timer timer = new Timer();
            StatsTimerTask statsTimerTask = new StatsTimerTask(connectionStats);
            // The first run is immediate, then runs follow every 1000 ms. With the default limit,
            // remaining reaches 5,000 ms on run 3,595, about 59 minutes 54 seconds in, and the
            // timeout listener then disconnects.
            timer.schedule(statsTimerTask, 0L, 1000L);
            statsTimerTask.timer = timer;
            connectionStats.statsTimer = statsTimerTask;

            // The job reference is not kept, so this report cannot be cancelled from here.
            new AsyncJob(new ConnectedReportJob(this, null));
        } else if (connectionState == disconnected && this.connectRequested) {
            TimerTask timerTask3 = this.stats.statsTimer;
            if (timerTask3 != null) {
                timerTask3.cancel();
            }

            new AsyncJob(new ClosedReportJob(this, this.userStopped, null));
            this.userStopped = false;
        }

        ConnectionEvents<ConnectionStateListener> connectionEvents = Dispatchers.connectionState;

        // Captured before the final step may clear the flag, so listeners learn whether this
        // change answered a request.
        final boolean connectRequested = this.connectRequested;

        connectionEvents.getClass();

        ArrayList listeners = connectionEvents.snapshot();
        for (ConnectionStateListener listener : (ArrayList<ConnectionStateListener>) listeners) {
            // Listeners run synchronously on the calling thread. That is the stats timer thread
            // when the timeout listener triggers a disconnect.
            listener.onStateChanged(connectionState, connectRequested);
        }

        if (connectionState == connected) {
            MainActivityState.releaser.getClass();
            // The connected hook runs only while the main screen is visible or an ad is showing.
            if (MainActivityState.isVisible || AdSessionState.adShowing) {
                AppUtils.onConnected(this.context);
            }
        }

        // Connecting states and Failed keep the flag. For example, GettingConfiguration followed
        // by Connected still counts as requested and resets the stats.
        ConnectionState[] connectionStateArr = {connected, disconnected, ConnectionState.Ready};

        boolean l = ArraysKt.contains(connectionStateArr, connectionState);
        if (l) {
            this.connectRequested = false;
        }
    }

    /**
     * Connected or on the way there.
     */
    public final boolean isActive() {
        return isConnected() || isConnecting();
    }

    public final boolean isConnected() {
        return this.state == ConnectionState.Connected;
    }

    /**
     * Five in-progress states count here; Failed, Ready and Disconnected do not.
     */
    public final boolean isConnecting() {
        ConnectionState connectionState = this.state;
        ConnectionState[] connectionStateArr = {ConnectionState.GettingConfiguration, ConnectionState.ConnectingToVPNServer, ConnectionState.ConnectingToNextVPNServer, ConnectionState.ConnectingStillWaiting, ConnectionState.Reconnecting};
        return ArraysKt.contains(connectionStateArr, connectionState);
    }
}
