/*
 * Turns the shown ad's full-screen events into AdEvents on the shared ad bus, tagged with the
 * server and category the ad was loaded for.
 */
package app.rewardedads;

import com.google.android.gms.ads.FullScreenContentCallback;

import events.AdEvent;
import events.AdEventType;
import events.Dispatchers;

import app.util2.AppUtils;

public final class RewardedCallback extends FullScreenContentCallback {
    public final RewardedAdHolder holder;
    public final int serverId;
    public final int categoryId;

    @Override
    public final void onAdDismissedFullScreenContent() {
        j();
    }

    public final void j() {

        AppUtils.log("@Rewarded onRewardedAdClosed");
        // rewardGranted is read at close time, so it is true here only if RewardedGrantListener
        // ran before the ad was dismissed.
        Dispatchers.adEvents.post(new AdEvent(AdEventType.closed, serverId, categoryId, holder.rewardGranted));

    }

    @Override
    public final void onAdShowedFullScreenContent() {
        n();
    }

    public final void n() {

        Dispatchers.adEvents.post(new AdEvent(AdEventType.opened, serverId, categoryId, holder.rewardGranted));

    }

    public RewardedCallback(RewardedAdHolder holder, int serverId, int categoryId) {
        this.holder = holder;
        this.serverId = serverId;
        this.categoryId = categoryId;

    }
}
