/*
 * Coroutine body that sends the "closed" traffic event when a requested connection reaches
 * Disconnected. ConnectorStateManager.setState builds one with itself and the current userStopped
 * flag and hands it to an AsyncJob. invoke makes a fresh copy bound to the given continuation
 * through create and runs invokeSuspend with Unit. The body has no suspension point, so it
 * finishes in that one call. The session id and byte totals are read from the shared stats when
 * the body runs, not when the job is built.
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

@DebugMetadata(c = "io.tools.connector.ConnectorStateManager$stateHandler$3", f = "ConnectorStateManager.kt", l = {}, m = "invokeSuspend")
public final class ClosedReportJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectorStateManager manager;
    public final boolean userStopped;

    public ClosedReportJob(ConnectorStateManager connectorStateManager, boolean userStopped, Continuation<? super ClosedReportJob> completion) {
        super(2, (Continuation) completion);
        this.manager = connectorStateManager;
        this.userStopped = userStopped;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClosedReportJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Both fields are copied into the new instance, so the userStopped value captured at
        // launch survives into the copy that actually runs.
        return (Continuation<Unit>) (Continuation) new ClosedReportJob(this.manager, this.userStopped, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so no event is sent in that case.
        ResultKt.throwOnFailure(obj);
        AnalyticsTracker tracker = Analytics.get();
        // userStopped is the flag as it stood at launch: setState resets it right after launching
        // this job.
        tracker.logTrafficEvent("closed", this.manager.stats.sessionId, this.manager.stats.bytesIn, this.manager.stats.bytesOut, this.userStopped).send();
        return Unit.INSTANCE;
    }
}
