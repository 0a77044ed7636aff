package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

import binding.Binding;

/**
 * Views of fragment_bug_report (built by app.bugreport.BugReportBindingInflater).
 */
public final class FragmentBugReportBinding implements Binding {
    public final ScrollView root;
    public final ImageView back;
    public final EditText reportBugNote;
    public final RadioGroup reportBugRg;
    public final MaterialButton reportBugSubmit;

    /**
     * Does no lookup of its own, so the caller must pass views from one inflated layout. getRoot
     * returns the ScrollView.
     */
    public FragmentBugReportBinding(ScrollView root, ImageView back, EditText reportBugNote, RadioGroup reportBugRg, MaterialButton reportBugSubmit) {
        this.root = root;
        this.back = back;
        this.reportBugNote = reportBugNote;
        this.reportBugRg = reportBugRg;
        this.reportBugSubmit = reportBugSubmit;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
