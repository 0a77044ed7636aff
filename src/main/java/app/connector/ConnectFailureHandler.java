/*
 * Failure callback for a connect job. A cancellation is treated as a stop and walks the state
 * through Disconnected to Ready. Any other error sets Failed, logs the error, cancels the current
 * connect job and passes the error to the caller's handler.
 */
package app.connector;

import events.ConnectionState;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util2.AppUtils;

import shared.helpers.AsyncJob;

public final class ConnectFailureHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final VpnConnector connector;
    public final Function1<? super Throwable, Unit> onFailure;

    public ConnectFailureHandler(VpnConnector vpnConnector, Function1<? super Throwable, Unit> function1) {
        super(1);
        this.connector = vpnConnector;
        this.onFailure = function1;
    }

    @Override
    public final Unit invoke(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
        // Disconnected comes first so that its listeners run, and the closed report is sent when a
        // connect was requested, before the idle Ready state is reached.
        if (th instanceof CancellationException) {
            VpnConnector vpnConnector = this.connector;

            vpnConnector.stateManager.setState(ConnectionState.Disconnected);
            ConnectorStateManager connectorStateManager = vpnConnector.stateManager;
            connectorStateManager.setState(ConnectionState.Ready);
        } else {
            // Failed does not clear connectRequested in setState, so a later Disconnected is still
            // treated as requested and reported.
            this.connector.stateManager.setState(ConnectionState.Failed);

            AppUtils.log("ConnectorError general onFailure: " + th);
            AsyncJob asyncJob = this.connector.connectJob;
            if (asyncJob != null) {
                asyncJob.cancel("");
            }
            this.onFailure.invoke(th);
        }
        return Unit.INSTANCE;
    }
}
