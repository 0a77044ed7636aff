package app.ping;

import android.view.View;

import io.tools.models.api.TargetModel;

import oa.h_2;
import app.rewardedads.ServerAdapter;
import ui.ExpandCallback;
import ya.l_2;
import za.i_2;
import za.j_2;

public final class ToggleExpandClick extends j_2 implements l_2 {
    public final ServerAdapter item;
    public final TargetsAdapter host;
    public final TargetModel target;
    public final PingHandler job;
    public final ExpandCallback callback;

    @Override
    public final Object d(Object object) {
        View it = (View) object;
        i_2.f("it", it);
        this.host.getClass();
        // The flag comes from the expansion state read before applyExpansion runs: true if
        // collapsed, false if expanded.
        this.item.attached = (boolean) (target.isExpanded() ? false : true);
        // The first argument is always true here, whatever the current state.
        TargetsAdapter.applyExpansion(true, target, job, callback);
        return h_2.a;
    }

    public ToggleExpandClick(TargetsAdapter targetsAdapter, ServerAdapter clickable, TargetModel target, TargetsAdapter.CategoryViewHolder vh, PingHandler job, ExpandCallback callback) {
        super(1);
        this.host = targetsAdapter;
        this.item = clickable;
        this.target = target;
        this.job = job;
        this.callback = callback;
    }
}
