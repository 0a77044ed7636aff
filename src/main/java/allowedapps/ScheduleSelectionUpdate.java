/*
 * Runs after each save computes its split and hands UpdateSelectionViews, carrying that split's
 * values, to AppUtils.runOnMainThread.
 */
package allowedapps;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util2.AppUtils;

public final class ScheduleSelectionUpdate extends Lambda implements Function0 {
    public final AllowedAppsFragment fragment;
    public final boolean allChecked;
    public final ArrayList<AppsListItem> checkedApps;

    public ScheduleSelectionUpdate(AllowedAppsFragment fragment, boolean allChecked, ArrayList<AppsListItem> checkedApps) {
        super(0);
        this.fragment = fragment;
        this.allChecked = allChecked;
        this.checkedApps = checkedApps;
    }

    @Override
    public final Object invoke() {
        // The fields are passed unchanged, so the views get the allChecked flag and checked list
        // from the same pass.
        AppUtils.runOnMainThread(new UpdateSelectionViews(fragment, allChecked, checkedApps));
        return Unit.INSTANCE;
    }
}
