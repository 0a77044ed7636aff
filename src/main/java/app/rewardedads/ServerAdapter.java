package app.rewardedads;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import io.alrenor.R;
import io.tools.models.api.Server;
import io.tools.models.api.ServerCostTypes;
import io.tools.models.api.SessionServerItem;
import io.tools.models.api.TargetModel;

import java.util.Timer;

import app.connector.ConnectorGlobals;
import app.connector.VpnConnector;
import core.AppContext;
import databinding.RowServerBinding;
import utils.AppUtils;

import za.n_2;

/**
 * List of a target's servers; binding a row may start a per-row one-second refresh timer that
 * keeps running while attached is true.
 */
public final class ServerAdapter extends RecyclerView.d_2 {
    public final TargetModel target;
    public boolean attached;
    public final Context context;
    public RefreshTask refreshTimer;

    @Override
    public final void e(RecyclerView.z holder, int position) {

        View row = ((ServerViewHolder) holder).row;
        // Resolve the row's views; a missing one ends in the exception below
        int missingId = R.id.choose;
        TextView choose = (TextView) hb.z.b(row, R.id.choose);
        if (choose != null) {
            missingId = R.id.costTypeIcon;
            ImageView costTypeIcon = (ImageView) hb.z.b(row, R.id.costTypeIcon);
            if (costTypeIcon != null) {
                missingId = R.id.divider;
                View divider = hb.z.b(row, R.id.divider);
                if (divider != null) {
                    missingId = R.id.ping;
                    TextView ping = (TextView) hb.z.b(row, R.id.ping);
                    if (ping != null) {
                        missingId = R.id.selected_location;
                        TextView selectedLocation = (TextView) hb.z.b(row, R.id.selected_location);
                        if (selectedLocation != null) {
                            missingId = R.id.signalAV;
                            LottieAnimationView signalAV = (LottieAnimationView) hb.z.b(row, R.id.signalAV);
                            if (signalAV != null) {
                                missingId = R.id.usageAV;
                                LottieAnimationView usageAV = (LottieAnimationView) hb.z.b(row, R.id.usageAV);
                                if (usageAV != null) {
                                    missingId = R.id.usageTV;
                                    TextView usageTV = (TextView) hb.z.b(row, R.id.usageTV);
                                    if (usageTV != null) {
                                        ConstraintLayout layout = (ConstraintLayout) row;
                                        RowServerBinding binding = new RowServerBinding(layout, choose, costTypeIcon, divider,
                                                ping, selectedLocation, signalAV, usageAV, usageTV);
                                        Server server = (Server) this.target.getServers().get(position);
                                        selectedLocation.setText(server.getName());
                                        boolean selected = true;
                                        signalAV.setAdjustViewBounds(true);
                                        // Hides the divider on the row at the index the helper
                                        // returns for the server list, with 8 being GONE and 0
                                        // VISIBLE.
                                        divider.setVisibility(position == androidx.activity.j_2.c(this.target.getServers())
                                                ? 8 : 0);
                                        // Both premiumRewarded and rewarded servers count as
                                        // reward-gated here.
                                        boolean rewarded = pa.d_2.l(new ServerCostTypes[]{ServerCostTypes.premiumRewarded,
                                                ServerCostTypes.rewarded}, server.getCostType());
                                        // The unlocked state comes from the shared logCache of
                                        // server ids, so an unlock lasts as long as that list
                                        // holds the id.
                                        server.set_hasBeenRewarded(ConnectorGlobals.logCache.contains(server.getSid()));
                                        if (rewarded) {
                                            costTypeIcon.setImageResource(server.get_hasBeenRewarded()
                                                    ? R.drawable.ic_open_lock : R.drawable.ic_ad);
                                            costTypeIcon.setVisibility(0);
                                        } else {
                                            costTypeIcon.setVisibility(8);
                                        }
                                        // Holder for the connected flag that the click action can
                                        // change, so a disconnect flips it without rebinding.
                                        n_2 isCurrent = new n_2();
                                        VpnConnector connector = VpnConnector.instance;
                                        // Reads the singleton instance directly; a null instance
                                        // here would throw.
                                        SessionServerItem current = connector.manager.session.server;
                                        if (current == null || current.getSid() != server.getSid()) {
                                            selected = false;
                                        }
                                        isCurrent.c = selected;
                                        if (selected) {
                                            choose.setText(this.context.getString(R.string.disconnect));
                                        }
                                        View root = layout;
                                        AppUtils.setOnClick(root, new ServerClickAction(server, this, isCurrent, binding, rewarded));
                                        AppContext.refreshServerRow(server, binding);
                                        // Maintenance rows are greyed out and show zero usage, and
                                        // get no refresh timer.
                                        if (za.i_2.a(server.getState(), "maintenance")) {
                                            root.setBackgroundColor(Color.parseColor("#88F3F3F3"));
                                            androidx.activity.j_2.m(binding, 0);
                                        } else {
                                            androidx.activity.j_2.m(binding, server.getUsage());
                                            if (za.i_2.a(server.getState(), "enabled")) {
                                                // Refresh the row every second while the server is enabled
                                                Timer timer = new Timer();
                                                RefreshTask task = new RefreshTask(this, server, binding);
                                                timer.schedule(task, 1000L, 1000L);
                                                refreshTimer = task;
                                            }
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = row.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ServerAdapter(Context ctx, TargetModel cat) {

        this.context = ctx;
        this.target = cat;
        // attached gates every RefreshTask; setting it false stops UI updates, not the timers
        // themselves.
        this.attached = true;
    }

    @Override
    public final int a() {

        return this.target.getServers().size();
    }

    @Override
    public final RecyclerView.z f(RecyclerView parent, int viewType) {

        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_server, parent, false);

        return new ServerViewHolder(row);
    }

    public static final class ServerViewHolder extends RecyclerView.z {
        public final View row;

        public ServerViewHolder(View row) {
            super(row);
            this.row = row;
        }
    }
}
