/*
 * Binds a target's server list into rows. Each row shows the server's name, ping and usage, a lock
 * or unlock icon for rewarded servers, and Choose or Disconnect depending on whether it is the
 * connected server. A click goes to ServerClickAction, which shares a per-bind flag with the row
 * for that connected state. Enabled servers get a RefreshTask on the adapter's Timer that re-pings
 * the row every second, and a rebind cancels the holder's old task first. prepare() must run
 * before the first enabled row binds, since the timer is created there.
 */
package app.rewardedads;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import app.util2.AppUtils;
import app.util3.ServerRowPing;
import databinding.RowServerBinding;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

/**
 * List of a target's servers; binding a row may start a per-row one-second refresh task on the
 * adapter's timer, which updates the row while attached is true.
 */
public final class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerViewHolder> {
    /**
     * Source of the rows: getItemCount and onBindViewHolder both index its server list, so the
     * list and the positions must agree.
     */
    public final TargetModel target;
    /**
     * Read by every RefreshTask on the timer thread; false makes the tasks skip their refresh
     * without cancelling them.
     */
    public boolean attached;
    public final Context context;
    /**
     * Holds only the most recently scheduled task, because each enabled bind overwrites it.
     */
    public RefreshTask refreshTimer;
    /** The one thread of the rows' refresh tasks; cancelling it stops them all. */
    public Timer timer;

    /**
     * Starts the adapter's refresh timer; called once before the adapter is set on its list.
     */
    public final void prepare() {
        // A Timer runs its tasks on one background thread; without this call timer is null and
        // scheduling in onBindViewHolder throws.
        this.timer = new Timer();
    }

    @Override
    public final void onBindViewHolder(ServerViewHolder holder, int position) {

        View row = holder.row;
        // A rebound row stops the refresh task of the server it showed before.
        if (holder.refreshTask != null) {
            // A TimerTask cannot be scheduled again once cancelled, so a fresh task is made for
            // each bind below.
            holder.refreshTask.cancel();
            holder.refreshTask = null;
        }
        // Resolve the row's views; a missing one ends in the exception below
        int missingId = R.id.choose;
        TextView choose = row.findViewById(R.id.choose);
        if (choose != null) {
            missingId = R.id.costTypeIcon;
            ImageView costTypeIcon = row.findViewById(R.id.costTypeIcon);
            if (costTypeIcon != null) {
                missingId = R.id.divider;
                View divider = row.findViewById(R.id.divider);
                if (divider != null) {
                    missingId = R.id.ping;
                    TextView ping = row.findViewById(R.id.ping);
                    if (ping != null) {
                        missingId = R.id.selected_location;
                        TextView selectedLocation = row.findViewById(R.id.selected_location);
                        if (selectedLocation != null) {
                            missingId = R.id.signalAV;
                            LottieAnimationView signalAV = row.findViewById(R.id.signalAV);
                            if (signalAV != null) {
                                missingId = R.id.usageAV;
                                LottieAnimationView usageAV = row.findViewById(R.id.usageAV);
                                if (usageAV != null) {
                                    missingId = R.id.usageTV;
                                    TextView usageTV = row.findViewById(R.id.usageTV);
                                    if (usageTV != null) {
                                        ConstraintLayout layout = (ConstraintLayout) row;
                                        RowServerBinding binding = new RowServerBinding(layout, choose, costTypeIcon, divider,
                                                ping, selectedLocation, signalAV, usageAV, usageTV);
                                        Server server = (Server) this.target.getServers().get(position);
                                        selectedLocation.setText(server.getName());
                                        boolean selected = true;
                                        signalAV.setAdjustViewBounds(true);
                                        // Visibility 8 is GONE and 0 is VISIBLE: with three
                                        // servers the last index is 2, so only position 2 hides
                                        // its divider.
                                        divider.setVisibility(position == CollectionsKt.getLastIndex(this.target.getServers())
                                                ? 8 : 0);
                                        // Both premiumRewarded and rewarded servers need an ad,
                                        // and this flag also decides which path the click action
                                        // takes.
                                        boolean rewarded = ArraysKt.contains(new ServerCostTypes[]{ServerCostTypes.premiumRewarded,
                                                ServerCostTypes.rewarded}, server.getCostType());
                                        // Rewarded state is rebuilt from logCache on every bind;
                                        // RewardedResultListener adds a sid there once its ad
                                        // rewards.
                                        server.set_hasBeenRewarded(ConnectorGlobals.logCache.contains(server.getSid()));
                                        if (rewarded) {
                                            costTypeIcon.setImageResource(server.get_hasBeenRewarded()
                                                    ? R.drawable.ic_open_lock : R.drawable.ic_ad);
                                            costTypeIcon.setVisibility(0);
                                        } else {
                                            costTypeIcon.setVisibility(8);
                                        }
                                        // The ref is shared with this bind's click action, which
                                        // clears it after stopping the connection, so a second
                                        // click connects instead.
                                        Ref.BooleanRef isCurrent = new Ref.BooleanRef();
                                        VpnConnector connector = VpnConnector.instance;
                                        // Without a connector nothing is connected.
                                        SessionServerItem current = connector == null ? null : connector.stateManager.stats.server;
                                        // selected stays true only when a connector exists and the
                                        // sid of its current server equals this row's.
                                        if (current == null || current.getSid() != server.getSid()) {
                                            selected = false;
                                        }
                                        isCurrent.element = selected;
                                        // A reused row shows "Choose" again unless this is the current server.
                                        choose.setText(this.context.getString(selected ? R.string.disconnect : R.string.choose));
                                        View root = layout;
                                        // The whole row is the click target, not only the Choose
                                        // text.
                                        AppUtils.setOnClick(root, new ServerClickAction(server, this, isCurrent, binding, rewarded));
                                        ServerRowPing.bindPing(server, binding);
                                        // Maintenance rows are greyed out and show zero usage, and
                                        // get no refresh timer.
                                        // A reused row loses the grey.
                                        if (java.util.Objects.equals(server.getState(), "maintenance")) {
                                            root.setBackgroundColor(Color.parseColor("#88F3F3F3"));
                                            ServerRowPing.bindUsage(binding, 0);
                                        } else {
                                            root.setBackgroundColor(Color.TRANSPARENT);
                                            ServerRowPing.bindUsage(binding, server.getUsage());
                                            if (java.util.Objects.equals(server.getState(), "enabled")) {
                                                // Refresh the row every second while the server is enabled
                                                RefreshTask task = new RefreshTask(this, server, binding);
                                                // The first run comes after one second and then
                                                // every second, on the timer's single thread; if the
                                                // timer was cancelled, schedule throws
                                                // IllegalStateException.
                                                this.timer.schedule(task, 1000L, 1000L);
                                                // Kept on the holder so the next bind of this row
                                                // can cancel it.
                                                holder.refreshTask = task;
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
        // Reached only if a row view is missing, and missingId then holds the first absent ID: for
        // example, R.id.ping when choose through divider exist.
        String resourceName = row.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ServerAdapter(Context ctx, TargetModel cat) {

        this.context = ctx;
        this.target = cat;
        this.attached = true;
    }

    @Override
    public final int getItemCount() {

        return this.target.getServers().size();
    }

    @Override
    public final ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_server, parent, false);

        return new ServerViewHolder(row);
    }

    /**
     * Holds the row view and the refresh task scheduled for its current server; the task is null
     * when the server is not enabled, or after a rebind cancels it.
     */
    public static final class ServerViewHolder extends RecyclerView.ViewHolder {
        public final View row;
        public RefreshTask refreshTask;

        public ServerViewHolder(View row) {
            super(row);
            this.row = row;
        }
    }
}
