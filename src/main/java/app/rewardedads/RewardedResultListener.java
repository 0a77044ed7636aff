/*
 * Listens on the shared ad bus for one server's rewarded flow. A reward unlocks the server in its
 * model, in its row icon and in the global list of rewarded sids. A reward, a failure, a close, or
 * a load after a cancel unregisters the listener. A load or a failure dismisses the dialog's
 * loading dialog.
 */
package app.rewardedads;

import io.alrenor.R;
import io.tools.models.api.Server;

import events.AdEvent;
import events.AdEventListener;
import events.AdEventType;
import events.Dispatchers;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;

import app.connector.ConnectorGlobals;
import app.ping.TargetsFragment;
import databinding.RowServerBinding;

public final class RewardedResultListener implements AdEventListener {
    public final Server server;
    public final RowServerBinding binding;
    public final int serverId;
    public final RewardedAdDialog dialog;

    @Override
    public final void onAdEvent(AdEvent result) {
        // Events of another server's ad are not this listener's.
        if (result.serverId != this.serverId)
            return;

        if (result.type == AdEventType.rewarded) {
            this.server.set_hasBeenRewarded(true);
            this.binding.costTypeIcon.setImageResource(R.drawable.ic_open_lock);

            // logCache is the list the adapter checks on each bind, so the unlock survives the row
            // being rebound; the contains check keeps each sid only once.
            ArrayList cache = ConnectorGlobals.logCache;
            if (!cache.contains(this.serverId))
                cache.add(this.serverId);

            Dispatchers.adEvents.listeners.remove(this);
        }

        if (AdEventType.failed == result.type)
            Dispatchers.adEvents.listeners.remove(this);

        // A closed ad without a reward ends the flow too.
        if (AdEventType.closed == result.type)
            Dispatchers.adEvents.listeners.remove(this);

        // A load cancelled by the user is stored but not shown, so no later event ends the flow.
        RewardedAdHolder holder = TargetsFragment.rewardedAdHolder;
        if (AdEventType.loaded == result.type && holder != null && holder.loadCancelled)
            Dispatchers.adEvents.listeners.remove(this);

        // The loading dialog goes away as soon as the load ends either way: on loaded just before
        // the ad shows, or after the final retry fails.
        if (ArraysKt.contains(new AdEventType[]{AdEventType.failed, AdEventType.loaded}, result.type))
            this.dialog.loadingDialog.dismiss();

    }

    public RewardedResultListener(Server server, RowServerBinding binding,
                                  int serverId, RewardedAdDialog dialog) {
        this.server = server;
        this.binding = binding;
        this.serverId = serverId;
        this.dialog = dialog;


    }
}
