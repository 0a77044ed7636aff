/*
 * Callback whose d ignores its argument, calls removeCallbacks on the owner's handler with the
 * stored runnable and returns h_2.a.
 */
package app.concurrency;

import oa.h_2;

import ya.l_2;

import za.j_2;

public final class RemoveCallbackAction extends j_2 implements l_2 {
    public final HandlerBackgroundTask owner;
    public final Runnable callback;

    public RemoveCallbackAction(HandlerBackgroundTask owner, RunTaskRunnable runTaskRunnable) {
        super(1);
        this.owner = owner;
        this.callback = runTaskRunnable;
    }

    @Override
    public final Object d(Object obj) {
        this.owner.handler.removeCallbacks(this.callback);
        return h_2.a;
    }
}
