/*
 * Coroutine that wraps another continuation and passes results back into it. resumeCancellable
 * sends the result through the wrapped continuation's interceptor using cancellable dispatch.
 * afterResume resumes the wrapped continuation directly on the current thread. As a stack frame,
 * its caller is the wrapped continuation, when that is a frame itself.
 */
package coroutines;

import app.core.Interception;

import coroutinecontext.Continuation;
import coroutinecontext.CoroutineContextElement;

import coroutinecore.BaseCoroutine;
import coroutinecore.ViewBindings;

import resumption.CancellableResume;

import stackframes.StackFrame;

public class ResumableContinuation<T> extends BaseCoroutine<T> implements StackFrame {
    public final Continuation<T> continuation;

    public ResumableContinuation(Continuation continuation, CoroutineContextElement context) {
        // The true flag is passed to BaseCoroutine.
        super(context, true);
        this.continuation = continuation;
    }

    @Override
    public final boolean isReusable() {
        return true;
    }

    @Override
    public void resumeCancellable(Object obj) {
        // The object is turned into a Result before it is handed on.
        CancellableResume.resumeCancellableWith(Interception.intercepted(this.continuation), ViewBindings.toResult(obj), null);
    }

    @Override
    public void afterResume(Object obj) {
        this.continuation.resumeWith(ViewBindings.toResult(obj));
    }

    @Override
    public final StackFrame getCallerFrame() {
        Continuation<T> continuation = this.continuation;
        // Any other kind of continuation ends the frame chain with null.
        if (continuation instanceof StackFrame) {
            return (StackFrame) continuation;
        }
        return null;
    }
}
