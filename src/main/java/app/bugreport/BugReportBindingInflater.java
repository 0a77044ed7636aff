/*
 * Inflates the bug report layout and builds a FragmentBugReportBinding from it, so the fragment
 * reaches its views through typed fields instead of repeated lookups. The shared INSTANCE is
 * handed to the fragment's base class constructor, which calls invoke with an inflater, a parent
 * and an attach flag. Required views are looked up one after another in a fixed order. If any
 * lookup returns null, the resource name of that id goes into a NullPointerException, so a layout
 * that drops or renames a view fails at inflation rather than later.
 */
package app.bugreport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;

import com.google.android.material.button.MaterialButton;

import app.databinding.FragmentBugReportBinding;

import io.alrenor.R;

import kotlin.jvm.functions.Function3;

public final class BugReportBindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentBugReportBinding> {
    public static final BugReportBindingInflater INSTANCE = new BugReportBindingInflater();

    public BugReportBindingInflater() {
    }

    @Override
    public final FragmentBugReportBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean b) {
        // Unboxing the Boolean means a null flag throws a NullPointerException here.
        boolean attachToParent = b;
        // The view is inflated without attaching so the returned view is the layout root itself
        // rather than the parent; attaching is done by hand below only when the flag asks for it.
        View view = layoutInflater.inflate(R.layout.fragment_bug_report, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Every required view must be present; the id of the first missing one is reported.
        int missingId = R.id.back;
        // missingId is advanced just before each lookup, so when a check fails it still holds the
        // id that was being looked for; for example, if cause_slowAtConnect is absent, the chain
        // stops with missingId equal to that id.
        ImageView back = view.findViewById(R.id.back);
        if (back != null) {
            missingId = R.id.cause_forceClose;
            if ((RadioButton) view.findViewById(R.id.cause_forceClose) != null) {
                missingId = R.id.cause_not_connect_correctly;
                if ((RadioButton) view.findViewById(R.id.cause_not_connect_correctly) != null) {
                    missingId = R.id.cause_other_bug;
                    if ((RadioButton) view.findViewById(R.id.cause_other_bug) != null) {
                        missingId = R.id.cause_slowAtConnect;
                        if ((RadioButton) view.findViewById(R.id.cause_slowAtConnect) != null) {
                            missingId = R.id.cause_slowSpeed;
                            if ((RadioButton) view.findViewById(R.id.cause_slowSpeed) != null) {
                                missingId = R.id.cause_uiProblem;
                                if ((RadioButton) view.findViewById(R.id.cause_uiProblem) != null) {
                                    missingId = R.id.report_bug_note;
                                    EditText reportBugNote = view.findViewById(R.id.report_bug_note);
                                    if (reportBugNote != null) {
                                        missingId = R.id.report_bug_rg;
                                        RadioGroup reportBugRg = view.findViewById(R.id.report_bug_rg);
                                        if (reportBugRg != null) {
                                            missingId = R.id.report_bug_submit;
                                            MaterialButton reportBugSubmit = view.findViewById(R.id.report_bug_submit);
                                            if (reportBugSubmit != null) {
                                                missingId = R.id.shape;
                                                // shape and spacer are only checked for presence;
                                                // the binding keeps just the root, back button, note
                                                // field, radio group and submit button.
                                                if ((ImageView) view.findViewById(R.id.shape) != null) {
                                                    missingId = io.ovpn.R.id.spacer;
                                                    if ((Space) view.findViewById(io.ovpn.R.id.spacer) != null) {
                                                        // The root is cast to ScrollView, so the layout's
                                                        // top element must be a ScrollView or this throws
                                                        // ClassCastException.
                                                        return new FragmentBugReportBinding((ScrollView) view, back, reportBugNote, reportBugRg, reportBugSubmit);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some check failed; getResourceName turns the id into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
