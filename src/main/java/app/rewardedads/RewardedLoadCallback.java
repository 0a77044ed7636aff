package app.rewardedads;

import android.os.Handler;
import android.os.Looper;

import events.AdEvent;
import events.AdEventType;
import events.Dispatchers;

import utils.AppUtils;

/**
 * Load result handler: retries failed loads, shows the ad on success and forwards every outcome as
 * an AdEvent.
 */
public final class RewardedLoadCallback extends f5.b_2 {
    public final RewardedAdHolder holder;
    public final int serverId;
    public final int categoryId;

    @Override
    public final void b(o4.j_2 error) {

        new StringBuilder().append("@Rewarded Ad Failed To Load e: ").append(error);
        // Retry a few times before reporting the failure
        if (holder.retryCount < 3) {
            holder.retryCount += 1;
            AppUtils.showToast(holder.activity, "Retry getting ad", false);

            int serverId = this.serverId;
            int categoryId = this.categoryId;

            try {
                // Half a second passes on the main looper before the next attempt; any error while
                // posting is only logged, so no failure event follows.
                new Handler(Looper.getMainLooper()).postDelayed(new RewardedLoadTask(holder, serverId, categoryId), 500L);
            } catch (Throwable e) {
                b8.f_2.i(e);
            }
        } else {
            Dispatchers.adEvents.post(new AdEvent(AdEventType.failed, serverId, categoryId, holder.rewardGranted));
        }

    }

    @Override
    public final void c(Object ad) {

        f5.a_2 rewardedAd = (f5.a_2) ad;

        holder.rewardedAd = rewardedAd;
        // The loaded event goes out before showing, which lets listeners dismiss the loading
        // dialog first.
        Dispatchers.adEvents.post(new AdEvent(AdEventType.loaded, serverId, categoryId, holder.rewardGranted));

        // A cancel pressed during loading keeps the ad stored but not shown.
        if (!holder.loadCancelled) {
            f5.a_2 rewardedAd1 = holder.rewardedAd;
            if (rewardedAd1 != null) {
                f.g_2 activity = holder.activity;
                int serverId = this.serverId;
                int categoryId = this.categoryId;

                rewardedAd1.d(activity, new RewardedGrantListener(holder, serverId, categoryId));
            }
        }

        f5.a_2 rewardedAd2 = holder.rewardedAd;
        if (rewardedAd2 != null) {
            // The full-screen callback is set even when the ad was not shown.
            rewardedAd2.c(new RewardedCallback(holder, serverId, categoryId));
        }

    }

    public RewardedLoadCallback(RewardedAdHolder holder, int serverId, int categoryId) {
        this.holder = holder;
        this.serverId = serverId;
        this.categoryId = categoryId;

    }
}
