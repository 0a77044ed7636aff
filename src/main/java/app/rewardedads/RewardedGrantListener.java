/*
 * Handles the ad's reward callback by marking the shared holder as rewarded and posting a rewarded
 * event, which RewardedResultListener uses to unlock the server.
 */
package app.rewardedads;

import events.AdEvent;
import events.AdEventType;
import events.Dispatchers;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedGrantListener implements OnUserEarnedRewardListener {
    public final RewardedAdHolder holder;
    public final int serverId;
    public final int categoryId;

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {

        RewardedAdHolder holder = this.holder;
        int serverId = this.serverId;
        int categoryId = this.categoryId;

        // Set before posting, so the later closed event from RewardedCallback carries true as
        // well.
        holder.rewardGranted = true;
        Dispatchers.adEvents.post(new AdEvent(AdEventType.rewarded, serverId, categoryId, true));
    }

    public RewardedGrantListener(RewardedAdHolder holder, int serverId, int categoryId) {
        this.holder = holder;
        this.serverId = serverId;
        this.categoryId = categoryId;

    }
}
