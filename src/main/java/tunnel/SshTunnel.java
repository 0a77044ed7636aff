package tunnel;

import android.content.Context;

import androidx.activity.j_2;

import collections.ListUtils;

import com.trilead.ssh2.Connection;
import com.trilead.ssh2.ConnectionMonitor;
import com.trilead.ssh2.DynamicPortForwarder;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lang.Unit;

import runtime.Intrinsics;

import tunnelconfig.TunnelConfig;
import tunnelconfig.TunnelState;

import tunnelutil.TunnelUtils;

public final class SshTunnel implements ConnectionMonitor {
    public final TunnelConfig config;
    public final WeakReference<Context> contextRef;
    public Connection connection;
    public final ExecutorService executor;
    public DynamicPortForwarder portForwarder;
    public int retryCount;
    public ArrayList listeners;
    public String logTag = "TAG: ";
    public boolean terminated;
    public TunnelState state;

    public SshTunnel(WeakReference<Context> contextRef, TunnelConfig config) {
        this.contextRef = contextRef;
        this.config = config;
        this.listeners = new ArrayList<>();
        this.state = TunnelState.Idle;
        this.executor = Executors.newSingleThreadExecutor();
    }

    public final void resetAndConnect() throws IOException {
        log(" == Tunnel RESET ==");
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

        this.connection.setTCPNoDelay(true);

        Connection connection2 = this.connection;
        if (connection2 != null) {
            connection2.connect();
        }

        Connection connection3 = this.connection;
        boolean z = connection3 != null && connection3.authenticateWithPassword(config.username, config.password);
        if (!z) {
            throw new Error("Authentication failed :(");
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
        log(android.support.v4.media.b_2.d("🟢 port forwarding started on ").append(config.localPort).toString());

        this.retryCount = 0;
        updateState(TunnelState.Connected);

        Connection connection6 = this.connection;
        if (connection6 != null) {
            connection6.addConnectionMonitor(this);
        }
    }

    public final void scheduleConnect() {
        log("connect called ...");
        if (j_2.g(new TunnelState[]{TunnelState.Connected, TunnelState.Connecting}).contains(this.state)) {
            return;
        }
        this.executor.submit(new ReconnectTask(this));
    }

    public final void log(String str) {
        Intrinsics.checkNotNullParameter("msg", str);
        String msg = "Tunnel (" + this.state + ") :: " + str;
        Intrinsics.checkNotNullParameter("msg", msg);
        TunnelUtils.log(this.logTag + " " + msg);
    }

    @Override
    public final void connectionLost(Throwable th) {
        log("OnConnectionLost reason: " + th);
        if (this.terminated) {
            updateState(TunnelState.Idle);
            return;
        }
        updateState(TunnelState.Failed);
        log("Checking connection ----- isTerminated? " + this.terminated + " | state: " + this.state);
        if (this.terminated) {
            return;
        }
        if (j_2.g(new TunnelState[]{TunnelState.Connecting, TunnelState.Reconnecting, TunnelState.Connected}).contains(this.state)) {
            return;
        }
        log("SSH :: (not active) => reconnecting ...");
        scheduleConnect();
    }

    public final void updateState(TunnelState state) {
        this.state = state;
        ArrayList<TunnelStateListener> arrayList = this.listeners;

        ArrayList arrayList2 = new ArrayList(ListUtils.collectionSizeOrDefault(arrayList, 10));
        for (TunnelStateListener listener : arrayList) {
            listener.onTunnelStateChange(state);
            arrayList2.add(Unit.INSTANCE);
        }
    }
}
