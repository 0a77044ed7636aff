package allowedapps;

import android.view.View;

import androidx.fragment.app.n_2;
import androidx.fragment.app.y_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the toolbar back image.
 */
public final class BackClickListener implements View.OnClickListener {
    public final AllowedAppsFragment fragment;

    public BackClickListener(AllowedAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        n_2 owner = this.fragment;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The field may be null, in which case the click does nothing.
        y_2 fragmentManager = owner.L;
        if (fragmentManager != null) {
            fragmentManager.P();
        }
    }
}
