package app.connector;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import hb.x;

import io.tools.models.api.SessionServerItem;

/**
 * Coroutine that sends the "connected" analytics event once.
 */
@ta.e_2(c = "io.tools.connector.ConnectorStateManager$stateHandler$2", f = "ConnectorStateManager.kt", l = {}, m = "invokeSuspend")
public final class ConnectedReportJob extends ta.g_2 implements ya.p {
    public final ConnectorStateManager manager;

    public ConnectedReportJob(ConnectorStateManager connectorStateManager, ra.d_2<? super ConnectedReportJob> d_2Var) {
        super(d_2Var);
        this.manager = connectorStateManager;
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        // Creates a fresh instance for each run and executes it immediately.
        return ((ConnectedReportJob) a((x) obj, (ra.d_2) obj2)).h(oa.h_2.a);
    }

    @Override
    public final ra.d_2<oa.h_2> a(Object obj, ra.d_2<?> d_2Var) {
        return (ra.d_2<oa.h_2>) (ra.d_2) new ConnectedReportJob(this.manager, (ra.d_2) d_2Var);
    }

    @Override
    public final Object h(Object obj) {
        b8.f_2.n(obj);
        AnalyticsTracker tracker = Analytics.get();
        SessionServerItem server = this.manager.stats.server;
        // A sid of 0 is used when no server is recorded.
        int sid = server != null ? server.getSid() : 0;
        // The duration is connectedSinceMillis minus firstStartMillis, so both must be set before
        // this runs.
        tracker.logSessionEvent("connected", this.manager.stats.location, this.manager.stats.connectedSinceMillis - this.manager.stats.firstStartMillis, sid).send();
        return oa.h_2.a;
    }
}
