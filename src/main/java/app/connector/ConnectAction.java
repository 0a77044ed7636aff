package app.connector;

import callback.TunnelCallback;

import io.tools.models.api.SessionServerItem;

import tunnel.SuppressionVpnTunnelHelper;

/**
 * Starts the tunnel with the server's configuration and the callback held by the given holder.
 */
public final class ConnectAction extends za.j_2 implements ya.a_2 {
    public final ConnectorPresenter connector;
    public final SessionServerItem server;
    public final za.p<TunnelCallback> continuation;

    public ConnectAction(ConnectorPresenter connectorPresenter, SessionServerItem s, za.p<TunnelCallback> pVar) {
        super(0);
        this.connector = connectorPresenter;
        this.server = s;
        this.continuation = pVar;
    }

    @Override
    public final Object a() {
        SuppressionVpnTunnelHelper suppressionVpnTunnelHelper = this.connector.tunnelManager;

        String b = this.server.getConf();

        // The callback is read when the action runs, not when it is created.
        TunnelCallback callback = this.continuation.c;
        suppressionVpnTunnelHelper.start(b, callback);

        return oa.h_2.a;
    }
}
