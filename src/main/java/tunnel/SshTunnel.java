/*
 * Keeps one SSH connection with dynamic port forwarding up and reconnects it when it drops.
 * Connect and destroy work runs as tasks on one single-thread executor, so they run one at a time
 * and in order. State changes go to listeners through updateState. The terminated flag, set by
 * destroy, stops further reconnects, and retryCount picks the backoff delay.
 */
package tunnel;

import android.content.Context;

import com.trilead.ssh2.Connection;
import com.trilead.ssh2.ConnectionMonitor;
import com.trilead.ssh2.DynamicPortForwarder;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SshTunnel implements ConnectionMonitor {
    public final TunnelConfig config;
    public final WeakReference<Context> contextRef;
    public Connection connection;
    public final ExecutorService executor;
    public DynamicPortForwarder portForwarder;
    /**
     * Set to 0 after a successful connect, raised by ReconnectTask on each failure.
     */
    public int retryCount;
    public ArrayList listeners;
    public String logTag = "TAG: ";
    /**
     * Set only by destroy. Once true, resetAndConnect returns at once and connectionLost moves to
     * Idle.
     */
    public boolean terminated;
    public TunnelState state;

    public SshTunnel(WeakReference<Context> contextRef, TunnelConfig config) {
        this.contextRef = contextRef;
        this.config = config;
        this.listeners = new ArrayList<>();
        this.state = TunnelState.Idle;
        // A single thread keeps reconnect and destroy tasks from overlapping.
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Steps run in this order: close the old forwarder and connection, open and connect,
     * authenticate with a password, ping, start the forwarder, reset retries, report Connected,
     * then register for loss events.
     */
    public final void resetAndConnect() throws IOException {
        log(" == Tunnel RESET ==");
        // A destroyed tunnel stays down, even when a reconnect was already queued.
        if (this.terminated) {
            return;
        }
        this.terminated = false;
        DynamicPortForwarder dynamicPortForwarder = this.portForwarder;
        if (dynamicPortForwarder != null) {
            dynamicPortForwarder.close();
        }

        Connection connection = this.connection;
        if (connection != null) {
            connection.close();
        }
        log("Reset ENDED");

        updateState(TunnelState.Connecting);
        log("connecting to " + config.host + ":" + config.port + " ...");

        this.connection = new Connection(config.host, config.port);

        Connection connection2 = this.connection;
        if (connection2 != null) {
            connection2.connect();
        }

        Connection connection3 = this.connection;
        // A false result from authentication becomes an IOException, which ReconnectTask turns
        // into a retry.
        boolean z = connection3 != null && connection3.authenticateWithPassword(config.username, config.password);
        if (!z) {
            throw new IOException("Authentication failed :(");
        }

        Connection connection4 = this.connection;
        if (connection4 != null) {
            connection4.ping();
        }
        log("Ping successful || Connected");

        Connection connection5 = this.connection;
        if (connection5 != null) {
            this.portForwarder = connection5.createDynamicPortForwarder(config.localPort);
        } else {
            this.portForwarder = null;
        }
        log("🟢 port forwarding started on " + config.localPort);

        // A success resets the backoff, so the next failure waits 800 ms again.
        this.retryCount = 0;
        updateState(TunnelState.Connected);

        Connection connection6 = this.connection;
        // The monitor is added only after full setup. Earlier failures reach the caller as
        // exceptions instead of going to connectionLost.
        if (connection6 != null) {
            connection6.addConnectionMonitor(this);
        }
    }

    public final void scheduleConnect() {
        log("connect called ...");
        // Idle, Failed and Reconnecting allow a new attempt. Connected and Connecting skip it.
        if (CollectionsKt.listOf(new TunnelState[]{TunnelState.Connected, TunnelState.Connecting}).contains(this.state)) {
            return;
        }
        this.executor.submit(new ReconnectTask(this));
    }

    /**
     * Ends the tunnel for good: no reconnect follows the closing of the connection.
     */
    public final void destroy() {
        // The flag is set before the task is queued, so a reconnect task already in the queue
        // returns early once it runs.
        this.terminated = true;
        this.executor.submit(new DestroyTask(this));
        // Idle is reported at once, before the queued close has run.
        updateState(TunnelState.Idle);
    }

    public final void log(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        // Each message is prefixed with the current state, for example "Tunnel (Connected) ::
        // ...".
        String msg = "Tunnel (" + this.state + ") :: " + str;
        Intrinsics.checkNotNullParameter(msg, "msg");
        TunnelUtils.log(this.logTag + " " + msg);
    }

    @Override
    public final void connectionLost(Throwable th) {
        log("OnConnectionLost reason: " + th);
        // A loss after destroy only records Idle and never reconnects.
        if (this.terminated) {
            updateState(TunnelState.Idle);
            return;
        }
        updateState(TunnelState.Failed);
        log("Checking connection ----- isTerminated? " + this.terminated + " | state: " + this.state);
        // Re-checked because the listeners called by updateState run on this thread before this
        // line.
        if (this.terminated) {
            return;
        }
        // The state was just set to Failed, so the code goes on to reconnect unless a listener
        // changed the state in the meantime.
        if (CollectionsKt.listOf(new TunnelState[]{TunnelState.Connecting, TunnelState.Reconnecting, TunnelState.Connected}).contains(this.state)) {
            return;
        }
        log("SSH :: (not active) => reconnecting ...");
        scheduleConnect();
    }

    public final void updateState(TunnelState state) {
        // Listeners are called synchronously on the caller's thread, in the order they were added,
        // after the new state is stored.
        this.state = state;
        ArrayList<TunnelStateListener> arrayList = this.listeners;

        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (TunnelStateListener listener : arrayList) {
            listener.onTunnelStateChange(state);
            arrayList2.add(Unit.INSTANCE);
        }
    }
}
