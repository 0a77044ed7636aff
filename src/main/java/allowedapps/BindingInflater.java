/*
 * Builds FragmentAllowedAppsBinding from the fragment_allowed_apps layout, the inflater function
 * passed to PageFragment. The views are looked up one after another, and missingId always holds
 * the id currently being looked up. All seven views must exist. If one is absent, the chain falls
 * through with that id, and a NullPointerException names its resource.
 */
package allowedapps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.FragmentAllowedAppsBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentAllowedAppsBinding> {

    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
    }

    @Override
    public final FragmentAllowedAppsBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean attachToParent) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // The view is inflated without attaching, then added to viewGroup only when attachToParent
        // is true.
        View inflatedView = layoutInflater.inflate(io.alrenor.R.layout.fragment_allowed_apps, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }

        // Id of the view being looked up, reported if it is missing
        int missingId = io.alrenor.R.id.allCheckSwitch;
        SwitchCompat allCheckSwitch = inflatedView.findViewById(io.alrenor.R.id.allCheckSwitch);
        if (allCheckSwitch != null) {
            // Each step sets missingId before its lookup. If the progress bar is absent, for
            // example, the error names allowed_apps_progressBar.
            missingId = io.alrenor.R.id.allowed_apps_progressBar;
            ProgressBar progressBar = inflatedView.findViewById(io.alrenor.R.id.allowed_apps_progressBar);
            if (progressBar != null) {
                missingId = io.alrenor.R.id.allowed_apps_recycler;
                RecyclerView recycler = inflatedView.findViewById(io.alrenor.R.id.allowed_apps_recycler);
                if (recycler != null) {
                    missingId = io.alrenor.R.id.allowed_apps_toolbar;
                    ConstraintLayout toolbar = inflatedView.findViewById(io.alrenor.R.id.allowed_apps_toolbar);
                    if (toolbar != null) {
                        missingId = io.alrenor.R.id.apps_counter;
                        TextView counter = inflatedView.findViewById(io.alrenor.R.id.apps_counter);
                        if (counter != null) {
                            missingId = io.alrenor.R.id.apps_title;
                            TextView title = inflatedView.findViewById(io.alrenor.R.id.apps_title);
                            if (title != null) {
                                missingId = io.alrenor.R.id.back;
                                ImageView backImg = inflatedView.findViewById(io.alrenor.R.id.back);
                                if (backImg != null) {
                                    // The toolbar and title are required to exist but are not
                                    // passed to the binding.
                                    return new FragmentAllowedAppsBinding((ConstraintLayout) inflatedView, allCheckSwitch, progressBar, recycler, counter, backImg);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the stored id into its
        // resource name for the message.
        String resourceName = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
