/*
 * Handles the submit tap. It shows the loading dialog, then creates an AsyncJob running
 * SubmitReportCoroutine with ThrowableHandler as its error callback. The job is stored on the
 * fragment so it can be cancelled when the view is destroyed.
 */
package app.bugreport;

import android.app.Dialog;
import android.view.View;

import app.dialogs.LoadingDialog;

import kotlin.ResultKt;

import shared.helpers.AsyncJob;

public final class SubmitClickListener implements View.OnClickListener {
    public final BugReportFragment fragment;

    public SubmitClickListener(BugReportFragment bugReportFragment) {
        this.fragment = bugReportFragment;
    }

    @Override
    public final void onClick(View view) {
        BugReportFragment bugReportFragment = this.fragment;
        LoadingDialog loadingDialog = bugReportFragment.progressDialog;
        if (loadingDialog != null) {
            // Any failure while showing the progress dialog is ignored.
            try {
                Dialog dialog = loadingDialog.dialog;
                dialog.show();
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
        // Each tap creates a new job and overwrites reportJob, so onDestroyView cancels only the
        // latest one.
        AsyncJob asyncJob = new AsyncJob(new SubmitReportCoroutine(bugReportFragment, null));
        asyncJob.setOnError(new ThrowableHandler(bugReportFragment));
        bugReportFragment.reportJob = asyncJob;
    }
}
