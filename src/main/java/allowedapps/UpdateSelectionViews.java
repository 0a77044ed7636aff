/*
 * Refreshes the select-all switch and the counter from one save's split: the switch gets
 * allChecked, and the counter gets the checked list's size.
 */
package allowedapps;

import java.util.ArrayList;

import binding.Binding;
import kotlin.Unit;
import databinding.FragmentAllowedAppsBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateSelectionViews extends Lambda implements Function0 {
    public final AllowedAppsFragment fragment;
    public final boolean allChecked;
    public final ArrayList<AppsListItem> checkedApps;

    public UpdateSelectionViews(AllowedAppsFragment fragment, boolean allChecked, ArrayList<AppsListItem> checkedApps) {
        super(0);
        this.fragment = fragment;
        this.allChecked = allChecked;
        this.checkedApps = checkedApps;
    }

    @Override
    public final Object invoke() {
        Binding viewBinding = fragment.binding;
        // The fragment's binding must still exist when this runs; otherwise checkNotNull throws.
        Intrinsics.checkNotNull(viewBinding);
        ((FragmentAllowedAppsBinding) viewBinding).allCheckSwitch.setChecked(allChecked);
        // For example, 3 checked out of 10 shows the count 3.
        fragment.showAppCount(checkedApps.size());
        return Unit.INSTANCE;
    }
}
