/*
 * Runs on the main thread after a failed report submission: it hides the loading dialog and shows
 * the failed-try-again message as a toast.
 */
package app.bugreport;

import androidx.fragment.app.FragmentActivity;

import app.dialogs.LoadingDialog;

import app.util2.AppUtils;

import io.alrenor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryOnFailureAction extends Lambda implements Function0 {
    public final BugReportFragment this$0;

    public RetryOnFailureAction(BugReportFragment bugReportFragment) {
        super(0);
        this.this$0 = bugReportFragment;
    }

    @Override
    public final Object invoke() {
        // Both the dialog and the activity are read at run time, so a null dialog or a detached
        // fragment just skips that step instead of throwing.
        LoadingDialog progressDialog = this.this$0.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        FragmentActivity activity = this.this$0.getActivity();
        if (activity != null) {
            String string = this.this$0.getString(R.string.failed_try_again);
            AppUtils.showToast(activity, string, true);
        }
        return Unit.INSTANCE;
    }
}
