/*
 * Groups a context and a cursor index with job and result arrays that have equal lengths.
 */
package coroutines;

import coroutinecontext.CoroutineContextElement;

import coroutinecore.ContextElement;

public final class JoinState {
    public int index;
    public final CoroutineContextElement context;
    public final ContextElement<Object>[] jobs;
    public final Object[] results;

    /**
     * The count i sizes both arrays, so a job and its result share the same slot.
     */
    public JoinState(CoroutineContextElement context, int i) {
        this.context = context;
        this.results = new Object[i];
        this.jobs = new ContextElement[i];
    }
}
