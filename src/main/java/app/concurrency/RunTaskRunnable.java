/*
 * Runnable that, when run, calls g on the stored task with the owning HandlerBackgroundTask and
 * h_2.a.
 */
package app.concurrency;

import oa.h_2;

public final class RunTaskRunnable implements Runnable {
    public final hb.f_2 task;
    public final HandlerBackgroundTask owner;

    public RunTaskRunnable(hb.g_2 task, HandlerBackgroundTask owner) {
        this.task = task;
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.task.g(this.owner, h_2.a);
    }
}
