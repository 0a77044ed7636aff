package app.connector;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import hb.x;

/**
 * Coroutine that sends the "closed" event with traffic totals.
 */
@ta.e_2(c = "io.tools.connector.ConnectorStateManager$stateHandler$3", f = "ConnectorStateManager.kt", l = {}, m = "invokeSuspend")
public final class ClosedReportJob extends ta.g_2 implements ya.p {
    public final ConnectorStateManager manager;

    public ClosedReportJob(ConnectorStateManager connectorStateManager, ra.d_2<? super ClosedReportJob> d_2Var) {
        super(d_2Var);
        this.manager = connectorStateManager;
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        return ((ClosedReportJob) a((x) obj, (ra.d_2) obj2)).h(oa.h_2.a);
    }

    @Override
    public final ra.d_2<oa.h_2> a(Object obj, ra.d_2<?> d_2Var) {
        return (ra.d_2<oa.h_2>) (ra.d_2) new ClosedReportJob(this.manager, (ra.d_2) d_2Var);
    }

    @Override
    public final Object h(Object obj) {
        b8.f_2.n(obj);
        AnalyticsTracker tracker = Analytics.get();
        // It reads userStopped at run time, and setState resets that flag right after launching
        // this job.
        tracker.logTrafficEvent("closed", this.manager.stats.location, this.manager.stats.bytesIn, this.manager.stats.bytesOut, this.manager.userStopped).send();
        return oa.h_2.a;
    }
}
