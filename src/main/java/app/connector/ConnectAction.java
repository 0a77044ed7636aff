/*
 * Deferred action that starts the tunnel. When invoked, it reads the server's configuration string
 * and passes it, with the TunnelConfig given at construction, to the presenter's
 * SuppressionVpnTunnelHelper. Construction does nothing, and each invoke calls start again.
 */
package app.connector;

import io.tools.models.api.SessionServerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import tunnel.SuppressionVpnTunnelHelper;
import tunnel.TunnelConfig;

public final class ConnectAction extends Lambda<Unit> implements Function0<Unit> {
    public final ConnectorPresenter connector;
    public final SessionServerItem server;
    public final TunnelConfig continuation;

    public ConnectAction(ConnectorPresenter connectorPresenter, SessionServerItem s, TunnelConfig pVar) {
        super(0);
        this.connector = connectorPresenter;
        this.server = s;
        this.continuation = pVar;
    }

    @Override
    public final Unit invoke() {
        SuppressionVpnTunnelHelper suppressionVpnTunnelHelper = this.connector.tunnelManager;

        String b = this.server.getConf();

        TunnelConfig callback = this.continuation;
        suppressionVpnTunnelHelper.start(b, callback);

        return Unit.INSTANCE;
    }
}
