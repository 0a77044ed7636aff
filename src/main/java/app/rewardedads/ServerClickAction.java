package app.rewardedads;

import android.content.Context;

import io.alrenor.R;
import io.tools.models.api.Limits;
import io.tools.models.api.Server;
import io.tools.models.api.ServerCostTypes;

import events.BottomSheetListener;
import events.ConnectionController;
import events.ConnectionTargetType;
import events.Dispatchers;

import java.util.ArrayList;

import databinding.RowServerBinding;
import utils.AppUtils;

import za.n_2;

/**
 * Row click handler. Checks run in order: full, maintenance, connected (disconnect), locked reward
 * server (offer the ad), then connect or refuse.
 */
public final class ServerClickAction extends za.j_2 implements ya.l_2 {
    public final Server server;
    public final ServerAdapter adapter;
    public final n_2 state;
    public final RowServerBinding binding;
    public final boolean rewardedOnly;

    @Override
    public final Object d(Object it) {

        if (server.is_full()) {
            AppUtils.showToast(this.adapter.context, "This server is full, please try another one \ud83d\ude2c", true);
        } else if (za.i_2.a(server.getState(), "maintenance")) {
            Context ctx = this.adapter.context;
            String string = ctx.getString(R.string.server_is_under_maintenance);
            AppUtils.showToast(ctx, string, false);
        } else if (this.state.c) {
            ConnectionController bus = Dispatchers.connection;
            bus.disconnect(false);

            ArrayList listeners = bus.listeners;
            // The collected results are never used; only the onDisconnect calls matter.
            ArrayList list = new ArrayList(pa.e_2.r(listeners, 10));
            for (BottomSheetListener l : (ArrayList<BottomSheetListener>) listeners) {
                l.onDisconnect();
                list.add(oa.h_2.a);
            }

            this.binding.choose.setText("Choose");
            this.state.c = false;
        } else if (this.rewardedOnly && !server.get_hasBeenRewarded()) {

            Server selected = server;
            new RewardedAdDialog(adapter.context, binding, selected, selected.getSid(), adapter.target.getCatId());
        } else {
            // Premium servers that are neither free nor unlocked end up in the refusal toast.
            if (server.getCostType() == ServerCostTypes.free || server.get_hasBeenRewarded()) {
                ConnectionController bus = Dispatchers.connection;
                int catId = adapter.target.getCatId();
                int sid = server.getSid();
                ConnectionTargetType direct = ConnectionTargetType.direct;

                Limits lim = adapter.target.getLimits();
                // Falls back to default limits when the target has none.
                if (lim == null) lim = new Limits(false, null, null, 7, null);

                bus.connect(catId, sid, direct, lim);
            } else {
                String string = adapter.context.getString(R.string.future_access_item);

                AppUtils.showToast(adapter.context, string, false);
            }
        }

        return oa.h_2.a;
    }

    public ServerClickAction(Server server, ServerAdapter adapter, n_2 state,
                             RowServerBinding binding, boolean rewardedOnly) {
        super(1);
        this.server = server;
        this.adapter = adapter;
        this.state = state;
        this.binding = binding;
        this.rewardedOnly = rewardedOnly;
    }
}
