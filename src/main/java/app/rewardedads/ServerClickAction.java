/*
 * Handles a click on a server row and picks one path in order. Full and maintenance servers only
 * get a toast, and the connected server is stopped. A locked rewarded server opens the ad prompt,
 * and a free or already rewarded server is connected. Any other server gets a toast about future
 * access.
 */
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

import app.util2.AppUtils;
import databinding.RowServerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ServerClickAction extends Lambda implements Function1 {
    public final Server server;
    public final ServerAdapter adapter;
    /**
     * The same ref the adapter filled at bind time; true means this row is the connected server.
     */
    public final Ref.BooleanRef state;
    public final RowServerBinding binding;
    public final boolean rewardedOnly;

    @Override
    public final Object invoke(Object it) {

        if (server.is_full()) {
            AppUtils.showToast(this.adapter.context, "This server is full, please try another one \ud83d\ude2c", true);
        } else if (java.util.Objects.equals(server.getState(), "maintenance")) {
            Context ctx = this.adapter.context;
            String string = ctx.getString(R.string.server_is_under_maintenance);
            AppUtils.showToast(ctx, string, false);
        } else if (this.state.element) {
            // Hides the sheet, then asks the listeners to stop the connection.
            ConnectionController bus = Dispatchers.serverSheet;
            bus.setVisible(false);

            ArrayList listeners = bus.snapshot();
            for (BottomSheetListener l : (ArrayList<BottomSheetListener>) listeners) {
                l.onStopClicked();
            }

            this.binding.choose.setText("Choose");
            // Clearing the shared flag makes the next click take the connect path instead of
            // stopping again.
            this.state.element = false;
        } else if (this.rewardedOnly && !server.get_hasBeenRewarded()) {

            Server selected = server;
            // The constructor shows the prompt itself, so the object is not kept.
            new RewardedAdDialog(adapter.context, binding, selected, selected.getSid(), adapter.target.getCatId());
        } else {
            // Reached when rewardedOnly is false or the server is already rewarded; a rewarded
            // server passes through get_hasBeenRewarded, while a cost type other than free without
            // a reward falls to the toast.
            if (server.getCostType() == ServerCostTypes.free || server.get_hasBeenRewarded()) {
                ConnectionController bus = Dispatchers.serverSheet;
                int catId = adapter.target.getCatId();
                int sid = server.getSid();
                ConnectionTargetType direct = ConnectionTargetType.direct;

                Limits lim = adapter.target.getLimits();
                // A target without limits connects with a default Limits object rather than null.
                if (lim == null) lim = new Limits();

                bus.connect(catId, sid, direct, lim);
            } else {
                String string = adapter.context.getString(R.string.future_access_item);

                AppUtils.showToast(adapter.context, string, false);
            }
        }

        return Unit.INSTANCE;
    }

    public ServerClickAction(Server server, ServerAdapter adapter, Ref.BooleanRef state,
                             RowServerBinding binding, boolean rewardedOnly) {
        // Arity 1: the click passes one argument, which this action ignores.
        super(1);
        this.server = server;
        this.adapter = adapter;
        this.state = state;
        this.binding = binding;
        this.rewardedOnly = rewardedOnly;
    }
}
