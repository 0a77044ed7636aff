/*
 * Error callback for the report job: it ignores the error value and posts RetryOnFailureAction to
 * the main thread, so the dialog and toast work happens there whichever thread reports the
 * failure.
 */
package app.bugreport;

import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableHandler extends Lambda implements Function1 {
    public final BugReportFragment this$0;

    public ThrowableHandler(BugReportFragment bugReportFragment) {
        super(1);
        this.this$0 = bugReportFragment;
    }

    @Override
    public final Object invoke(Object error) {
        AppUtils.runOnMainThread(new RetryOnFailureAction(this.this$0));
        return Unit.INSTANCE;
    }
}
