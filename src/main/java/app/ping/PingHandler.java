package app.ping;

import io.tools.models.api.TargetModel;

import java.util.ArrayList;
import java.util.List;

import b8.f_2;
import oa.h_2;
import pa.e_2;
import pinger.PingProcess;
import pinger.PingResults;
import shared.helpers.AsyncJob;
import ya.l_2;
import za.i_2;

public final class PingHandler {
    public AsyncJob job;
    public TargetModel target;
    public l_2<? super List<PingProcess>, h_2> onResult;
    public PingResults result;
    public long interval;

    /**
     * Destroys each process of the last result, then cancels the job; either one may be null and
     * is then skipped.
     */
    public final void cancel() {
        PingResults pingResults = this.result;
        if (pingResults != null) {
            // A throw while destroying one process is passed to f_2.i and skips the remaining
            // processes, but the job is still cancelled.
            try {
                ArrayList<PingProcess> processes = pingResults.processes;
                ArrayList list = new ArrayList<>(e_2.r(processes, 10));
                for (PingProcess pingProcess : processes) {
                    pingProcess.process.destroy();
                    list.add(h_2.a);
                }
            } catch (Throwable throwable) {
                f_2.i(throwable);
            }
        }
        AsyncJob job = this.job;
        if (job != null) {
            job.cancel("");
        }
    }

    public PingHandler(TargetModel target) {
        super();
        i_2.f("cat", target);
        this.target = target;
        // Starts with a callback that ignores results, so onResult is non-null until reassigned.
        onResult = NoOpResultHandler.INSTANCE;
    }
}
