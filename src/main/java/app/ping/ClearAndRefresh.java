package app.ping;

import android.view.View;

import oa.h_2;
import ya.l_2;
import za.i_2;
import za.j_2;

public final class ClearAndRefresh extends j_2 implements l_2 {
    public final TargetsFragment host;

    @Override
    public final Object d(Object object) {
        View it = (View) object;
        i_2.f("it", it);
        // The list is emptied before loadTargets runs, so loadTargets starts from an empty list.
        this.host.targets.clear();
        this.host.loadTargets();
        return h_2.a;
    }

    public ClearAndRefresh(TargetsFragment targetsFragment) {
        super(1);
        this.host = targetsFragment;
    }
}
