package app.ping;

import io.tools.models.api.TargetModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import pinger.PingProcess;
import pinger.PingResults;
import shared.helpers.AsyncJob;

public final class PingHandler {
    public AsyncJob job;
    public TargetModel target;
    public Function1<? super List<PingProcess>, Unit> onResult;
    public PingResults result;
    public long interval;

    /**
     * Starts the ping rounds: one now, then one every interval ms until cancel().
     */
    public final void start() {
        PingStartTaskKt.startPingRound(this);
    }

    /**
     * Destroys each process of the last result, then cancels the job; either one may be null and
     * is then skipped.
     */
    public final void cancel() {
        PingResults pingResults = this.result;
        if (pingResults != null) {
            // A throw while destroying one process is passed to createFailure and skips the remaining
            // processes, but the job is still cancelled.
            try {
                ArrayList<PingProcess> processes = pingResults.processes;
                for (PingProcess pingProcess : processes) {
                    pingProcess.process.destroy();
                }
            } catch (Throwable throwable) {
                ResultKt.createFailure(throwable);
            }
        }
        AsyncJob job = this.job;
        if (job != null) {
            job.cancel("");
        }
    }

    public PingHandler(TargetModel target) {
        super();
        Intrinsics.checkNotNullParameter(target, "cat");
        this.target = target;
        // Starts with a callback that ignores results, so onResult is non-null until reassigned.
        onResult = NoOpResultHandler.INSTANCE;
    }
}
