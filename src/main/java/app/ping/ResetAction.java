package app.ping;

import oa.h_2;
import ya.a_2;
import za.j_2;

public final class ResetAction extends j_2 implements a_2 {
    public final TargetsFragment host;

    /**
     * Takes no argument; only shows the load error on the host fragment.
     */
    @Override
    public final Object a() {
        TargetsFragment.showLoadError(this.host);
        return h_2.a;
    }

    public ResetAction(TargetsFragment targetsFragment) {
        super(0);
        this.host = targetsFragment;
    }
}
