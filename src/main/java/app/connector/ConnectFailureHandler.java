package app.connector;

import connection.ConnectionState;

import java.util.concurrent.CancellationException;

import shared.helpers.AsyncJob;

/**
 * Failure callback for a connect job: a cancellation returns to idle, any other error marks Failed
 * and is forwarded.
 */
public final class ConnectFailureHandler extends za.j_2 implements ya.l_2 {
    public final VpnConnector connector;
    public final ya.l_2<Throwable, oa.h_2> onFailure;

    public ConnectFailureHandler(VpnConnector vpnConnector, ya.l_2<Throwable, oa.h_2> function1) {
        super(1);
        this.connector = vpnConnector;
        this.onFailure = function1;
    }

    @Override
    public final Object d(Object obj) {
        Throwable th = (Throwable) obj;
        za.i_2.f("it", th);
        // A cancellation is an expected stop, so it is not reported as an error.
        if (th instanceof CancellationException) {
            VpnConnector vpnConnector = this.connector;

            vpnConnector.stateManager.setState(ConnectionState.Disconnected);
            ConnectorStateManager connectorStateManager = vpnConnector.stateManager;
            connectorStateManager.setState(ConnectionState.Ready);
        } else {
            // Failed is set before the job is cancelled and the caller is notified, so observers
            // see it first.
            this.connector.stateManager.setState(ConnectionState.Failed);

            za.i_2.f("msg", "ConnectorError general onFailure: " + th);
            AsyncJob asyncJob = this.connector.connectJob;
            if (asyncJob != null) {
                asyncJob.cancel("");
            }
            this.onFailure.d(th);
        }
        return oa.h_2.a;
    }
}
