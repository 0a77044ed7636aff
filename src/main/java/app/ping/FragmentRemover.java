/*
 * Listens for bottom-sheet visibility changes for one TargetsFragment. When the sheet is hidden,
 * it pops the parent manager's back stack and then removes the fragment in a new committed
 * transaction.
 */
package app.ping;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import events.BottomSheetListener;

public final class FragmentRemover implements BottomSheetListener {
    public final TargetsFragment host;


    @Override
    public final void onVisibilityChanged(boolean state) {
        // Only a false state acts; a true state is ignored.
        if(!state) {
            TargetsFragment fragment = this.host;
            // Once the fragment is not attached to a manager nothing is removed.
            FragmentManager fragmentManager = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
            if (fragmentManager != null) {
                fragmentManager.popBackStack();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // commit() schedules the removal rather than running it at once.
                transaction.remove(fragment);
                transaction.commit();
            }
        }
    }
    public FragmentRemover(TargetsFragment fragment) {
        super();
        this.host = fragment;
    }
}
