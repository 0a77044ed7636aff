/*
 * Pops the owning fragment's parent back stack when the back image is tapped.
 */
package allowedapps;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a page's toolbar back image (allowed apps, bug report): pops the page.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment owner = this.fragment;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // getParentFragmentManager throws when the fragment is not attached, so a tap on a
        // detached fragment does nothing.
        FragmentManager fragmentManager = owner.isAdded() ? owner.getParentFragmentManager() : null;
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }
}
