/*
 * Tick listener that ends the connection as a user stop when the stats timer reports little time
 * left. ConnectorStateManager registers it on the stats it owns.
 */
package app.connector;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectTimeoutListener implements TickListener {
    public final ConnectorStateManager manager;

    public ConnectTimeoutListener(ConnectorStateManager connectorStateManager) {
        this.manager = connectorStateManager;
    }

    // Disconnects once the remaining time drops to five seconds or less.
    @Override
    public final void onTick(long j) {
        ConnectorStateManager connectorStateManager = this.manager;
        Intrinsics.checkNotNullParameter(connectorStateManager, "this$0");
        if (j <= 5000) {
            // This runs on the timer thread. A throwable from disconnect is wrapped and discarded
            // so it cannot escape into Timer, whose thread would otherwise end.
            try {
                connectorStateManager.connector.disconnect(true);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }
}
