/*
 * Click handler for a TargetsFragment: on any view click it empties the fragment's targets list
 * and then calls loadTargets, so reloading starts from an empty list.
 */
package app.ping;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearAndRefresh extends Lambda implements Function1 {
    public final TargetsFragment host;

    @Override
    public final Object invoke(Object object) {
        View it = (View) object;
        Intrinsics.checkNotNullParameter(it, "it");
        this.host.targets.clear();
        this.host.loadTargets();
        return Unit.INSTANCE;
    }

    public ClearAndRefresh(TargetsFragment targetsFragment) {
        super(1);
        this.host = targetsFragment;
    }
}
