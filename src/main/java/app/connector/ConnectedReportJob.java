/*
 * Coroutine body that sends the "connected" session event after setState moves a requested
 * connection to Connected and restarts the stats timer. As with the closed report, invoke copies
 * the job through create and runs the body once, with no suspension. The event carries the session
 * id, the gap between firstStartMillis and connectedSinceMillis, and the server's sid, all read
 * when the body runs.
 */
package app.connector;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import io.tools.models.api.SessionServerItem;

@DebugMetadata(c = "io.tools.connector.ConnectorStateManager$stateHandler$2", f = "ConnectorStateManager.kt", l = {}, m = "invokeSuspend")
public final class ConnectedReportJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectorStateManager manager;

    public ConnectedReportJob(ConnectorStateManager connectorStateManager, Continuation<? super ConnectedReportJob> completion) {
        super(2, (Continuation) completion);
        this.manager = connectorStateManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectedReportJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ConnectedReportJob(this.manager, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AnalyticsTracker tracker = Analytics.get();
        SessionServerItem server = this.manager.stats.server;
        // A missing server gives sid 0 rather than failing.
        int sid = server != null ? server.getSid() : 0;
        // Example: firstStartMillis 1,000 and connectedSinceMillis 4,500 report a duration of
        // 3,500.
        tracker.logSessionEvent("connected", this.manager.stats.sessionId, this.manager.stats.connectedSinceMillis - this.manager.stats.firstStartMillis, sid).send();
        return Unit.INSTANCE;
    }
}
