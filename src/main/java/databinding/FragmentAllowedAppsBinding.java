package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.Binding;

/**
 * Views of fragment_allowed_apps (built by allowedapps.BindingInflater).
 */
public final class FragmentAllowedAppsBinding implements Binding {
    public final ConstraintLayout root;
    public final SwitchCompat allCheckSwitch;
    public final ProgressBar allowedAppsProgressBar;
    public final RecyclerView allowedAppsRecycler;
    public final TextView appsCounter;
    public final ImageView back;

    /**
     * Takes views that were already found and checks none of them, so a null view fails only when
     * its field is used.
     */
    public FragmentAllowedAppsBinding(ConstraintLayout root, SwitchCompat allCheckSwitch, ProgressBar allowedAppsProgressBar,
            RecyclerView allowedAppsRecycler, TextView appsCounter, ImageView back) {
        this.root = root;
        this.allCheckSwitch = allCheckSwitch;
        this.allowedAppsProgressBar = allowedAppsProgressBar;
        this.allowedAppsRecycler = allowedAppsRecycler;
        this.appsCounter = appsCounter;
        this.back = back;
    }

    /**
     * The root is the ConstraintLayout itself, the view a host adds to its hierarchy.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
