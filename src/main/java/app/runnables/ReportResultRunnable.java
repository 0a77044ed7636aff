package app.runnables;

import androidx.fragment.app.FragmentActivity;

import app.bugreport.BugReportFragment;
import app.dialogs.LoadingDialog;
import app.util2.AppUtils;

import io.alrenor.R;
import io.tools.models.api.BaseBody;

import retrofit2.Response;

/**
 * The bug report's answer, on the main thread: hides the progress dialog, then thanks and closes the
 * page when the server took the report, or shows the retry toast.
 */
public final class ReportResultRunnable implements Runnable {
    public final BugReportFragment fragment;
    public final Response<BaseBody<Object>> response;

    public ReportResultRunnable(BugReportFragment fragment, Response<BaseBody<Object>> response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        LoadingDialog progressDialog = this.fragment.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        BaseBody<Object> body = this.response.body();
        if (this.response.isSuccessful() && body != null && body.getSuccess()) {
            AppUtils.showToast(activity, activity.getString(R.string.report_sent), false);
            this.fragment.getParentFragmentManager().popBackStack();
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.failed_try_again), true);
        }
    }
}
