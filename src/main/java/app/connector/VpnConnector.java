/*
 * Entry point for starting and stopping the VPN. It owns a ConnectorPresenter, which launches
 * connect jobs and holds the tunnel helper, and a ConnectorStateManager for state. connect
 * replaces any running job and marks a request. cancel and disconnect both cancel the job, stop
 * the tunnel and set Disconnected; disconnect also marks the request and ends in Ready. A
 * connection-state listener registered at construction restarts the tunnel when onPrepared fires.
 */
package app.connector;

import android.content.Context;

import events.ConnectionEvents;
import events.ConnectionState;
import events.ConnectionStateListener;
import events.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shared.helpers.AsyncJob;

import tunnel.SuppressionVpnTunnelHelper;

public final class VpnConnector {
    /**
     * Volatile so a reference written on one thread is seen on the others.
     */
    public static volatile VpnConnector instance;
    public final ConnectorPresenter stateManagerHolder;
    public String profile;
    public final ConnectorStateManager stateManager;
    public AsyncJob connectJob;

    public VpnConnector(Context applicationContext) {
        this.stateManagerHolder = new ConnectorPresenter(applicationContext, this);
        this.stateManager = new ConnectorStateManager(applicationContext, this);
        this.profile = "default";
        ConnectionEvents.register(Dispatchers.connectionState, null, new ConnectionStateListener() {
            @Override
            public final void onPrepared() {
                ConnectorPresenter connectorPresenter = VpnConnector.this.stateManagerHolder;
                SuppressionVpnTunnelHelper tunnelHelper = connectorPresenter.tunnelManager;
                // The static stop flag is cleared before restarting, so start runs with the conf
                // and callback fields the helper currently holds.
                SuppressionVpnTunnelHelper.stopRequested = false;
                SuppressionVpnTunnelHelper.log("onPrepared called ");
                tunnelHelper.start(tunnelHelper.conf, tunnelHelper.callback);
            }

            @Override
            public final void onStateChanged(ConnectionState state, boolean connectRequested) {
            }
        });
    }

    /**
     * Starts a connect job for the strategy; a job already running is dropped first, without its
     * failure handler, so that it does not reset the new attempt's state.
     */
    public final void connect(ConnectorStartStrategy strategy, Function1<? super Throwable, Unit> onFailure) {
        AsyncJob old = this.connectJob;
        if (old != null) {
            old.setOnError(null);
            old.cancel("connect");
        }
        // Set before launching so the states reached by the new job count as requested.
        this.stateManager.connectRequested = true;
        this.connectJob = this.stateManagerHolder.launch(strategy, onFailure);
    }

    /**
     * Unlike disconnect, this leaves connectRequested and userStopped as they are. The closed
     * report is therefore sent only if a connect was still pending, and the state stays
     * Disconnected instead of moving on to Ready.
     */
    public final void cancel() {
        AsyncJob asyncJob = this.connectJob;
        if (asyncJob != null) {
            asyncJob.cancel("cancel");
        }
        ConnectorPresenter connectorPresenter = this.stateManagerHolder;
        connectorPresenter.tunnelManager.stop();
        VpnConnector vpnConnector = connectorPresenter.connector;
        vpnConnector.stateManager.setState(ConnectionState.Disconnected);
    }

    public final void disconnect(boolean userStopped) {
        ConnectorStateManager connectorStateManager = this.stateManager;
        connectorStateManager.userStopped = userStopped;
        // Makes the Disconnected step stop the stats timer and send the closed report with this
        // flag, even without a pending connect. If the state is already Disconnected, that step is
        // skipped and Ready clears the flag instead.
        connectorStateManager.connectRequested = true;

        AsyncJob asyncJob = this.connectJob;
        if (asyncJob != null) {
            asyncJob.cancel("disconnect");
        }
        ConnectorPresenter connectorPresenter = this.stateManagerHolder;
        connectorPresenter.tunnelManager.stop();
        VpnConnector vpnConnector = connectorPresenter.connector;
        vpnConnector.stateManager.setState(ConnectionState.Disconnected);
        connectorStateManager.setState(ConnectionState.Ready);
    }
}
