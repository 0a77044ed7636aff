/*
 * Applies the select-all switch to the whole list. When the user toggles it, every app in the
 * fragment's shared list takes the switch's state, the list is redrawn, and the fragment saves the
 * selection once.
 */
package allowedapps;

import android.widget.CompoundButton;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class AllCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AllowedAppsFragment fragment;

    public AllCheckedListener(AllowedAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AllowedAppsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only react to the user's own toggles
        if (button.isPressed()) {
            // UpdateSelectionViews sets this switch in code after every save. Without the pressed
            // check, that update would rewrite every item and start another save.
            Iterator iterator = fragment.apps.iterator();
            while (iterator.hasNext()) {
                ((AppsListItem) iterator.next()).checked = isChecked;
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.saveState();
        }
    }
}
