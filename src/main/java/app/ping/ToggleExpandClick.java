/*
 * Click handler for one target row that holds the row's ServerAdapter, target, PingHandler and
 * binding. On a click, it sets the adapter's attached flag from the target's current expansion
 * state. It then asks the TargetsAdapter to update the expansion using these pieces.
 */
package app.ping;

import android.view.View;

import io.tools.models.api.TargetModel;

import kotlin.Unit;
import app.rewardedads.ServerAdapter;
import databinding.TargetCatBinding;
import io.tools.fragments.targets.TargetsAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToggleExpandClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final ServerAdapter item;
    public final TargetsAdapter host;
    public final TargetModel target;
    public final PingHandler job;
    public final TargetCatBinding binding;

    @Override
    public final Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The flag comes from the expansion state read before updateExpansion runs: true if
        // collapsed, false if expanded.
        this.item.attached = (boolean) (target.isExpanded() ? false : true);
        // The flag is set first, so it is in place before updateExpansion runs with true and the
        // same target, job and binding.
        this.host.updateExpansion(true, target, job, binding);
        return Unit.INSTANCE;
    }

    public ToggleExpandClick(TargetsAdapter targetsAdapter, ServerAdapter clickable, TargetModel target, TargetsAdapter.TargetCatHolder holder, PingHandler job, TargetCatBinding binding) {
        super(1);
        this.host = targetsAdapter;
        this.item = clickable;
        this.target = target;
        this.job = job;
        this.binding = binding;
    }
}
