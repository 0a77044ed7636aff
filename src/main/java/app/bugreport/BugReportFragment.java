/*
 * Screen where the user picks a problem cause, types a note and submits a bug report.
 * onViewCreated builds the loading dialog and wires the cause group, back button and submit button
 * to their listeners. Those listeners share state through the public cause, progressDialog and
 * reportJob fields. The job started on submit is kept so onDestroyView can cancel it.
 */
package app.bugreport;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.FragmentBugReportBinding;
import app.dialogs.LoadingDialog;
import allowedapps.BackClickListener;
import base.PageFragment;

import io.alrenor.R;

import shared.helpers.AsyncJob;

public final class BugReportFragment extends PageFragment<FragmentBugReportBinding> {
    public static final int $stable = 0;
    /**
     * Starts empty and is set by CauseSelectListener; it is sent as-is in the report.
     */
    public String cause = "";
    public LoadingDialog progressDialog;
    public AsyncJob reportJob;

    public BugReportFragment() {
        super(BugReportBindingInflater.INSTANCE);
    }

    @Override
    public final void onViewCreated(View view) {
        FragmentActivity activity = getActivity();
        String string = getString(R.string.loading_please_wait);
        this.progressDialog = new LoadingDialog(activity, string, "", null);
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_bug_report, null);
        ((FragmentBugReportBinding) binding).reportBugRg.setOnCheckedChangeListener(new CauseSelectListener(this));
        ((FragmentBugReportBinding) binding).back.setOnClickListener(new BackClickListener(this));
        ((FragmentBugReportBinding) binding).reportBugSubmit.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public final void onDestroyView() {
        // Cancelled before the base class teardown runs; reportJob stays null if submit was never
        // tapped.
        AsyncJob asyncJob = this.reportJob;
        if (asyncJob != null) {
            asyncJob.cancel("");
        }
        super.onDestroyView();
    }
}
