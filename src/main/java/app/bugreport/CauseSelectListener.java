/*
 * Records which cause radio button is checked as a string code on the fragment, and enables the
 * submit button once any choice is made.
 */
package app.bugreport;

import android.widget.RadioGroup;

import io.alrenor.R;

import app.databinding.FragmentBugReportBinding;

public final class CauseSelectListener implements RadioGroup.OnCheckedChangeListener {
    public final BugReportFragment fragment;

    public CauseSelectListener(BugReportFragment bugReportFragment) {
        this.fragment = bugReportFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        BugReportFragment bugReportFragment = this.fragment;
        // Maps the checked button id to a fixed code, e.g. cause_slowSpeed gives "SlowSpeed". Any
        // unlisted id, including -1 when the selection is cleared, becomes "Unknown", and submit
        // is still enabled in that case.
        bugReportFragment.cause = i == R.id.cause_other_bug ? "Other" : i == R.id.cause_not_connect_correctly ? "NotConnectCorrectly" : i == R.id.cause_uiProblem ? "UiProblem" : i == R.id.cause_forceClose ? "ForceClose" : i == R.id.cause_slowAtConnect ? "SlowAtConnect" : i == R.id.cause_slowSpeed ? "SlowSpeed" : "Unknown";
        ((FragmentBugReportBinding) bugReportFragment.binding).reportBugSubmit.setEnabled(true);
    }
}
