/*
 * No-argument callback bound to a TargetsFragment that, when invoked, passes that fragment to the
 * static TargetsFragment.showLoadError and returns Unit.
 */
package app.ping;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction extends Lambda implements Function0 {
    public final TargetsFragment host;

    @Override
    public final Object invoke() {
        TargetsFragment.showLoadError(this.host);
        return Unit.INSTANCE;
    }

    public ResetAction(TargetsFragment targetsFragment) {
        super(0);
        this.host = targetsFragment;
    }
}
