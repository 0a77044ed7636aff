/*
 * Receives the result of each rewarded ad load. A failure is retried after 500 ms until the
 * holder's retryCount reaches three, and then a failed event is posted. A success stores the ad in
 * the holder and posts a loaded event. It then shows the ad unless the user cancelled the load,
 * and attaches a RewardedCallback for the ad's full-screen events.
 */
package app.rewardedads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import events.AdEvent;
import events.AdEventType;
import events.Dispatchers;

import app.util2.AppUtils;

import kotlin.ResultKt;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdHolder holder;
    public final int serverId;
    public final int categoryId;

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        onLoadFailed(error);
    }

    public final void onLoadFailed(LoadAdError error) {

        new StringBuilder().append("@Rewarded Ad Failed To Load e: ").append(error);
        // Retry a few times before reporting the failure
        if (holder.retryCount < 3) {
            holder.retryCount += 1;
            AppUtils.showToast(holder.activity, "Retry getting ad", false);

            int serverId = this.serverId;
            int categoryId = this.categoryId;

            try {
                // The retry runs on the main looper half a second later, as a fresh load with a
                // new callback.
                new Handler(Looper.getMainLooper()).postDelayed(new RewardedLoadTask(holder, serverId, categoryId), 500L);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        } else {
            Dispatchers.adEvents.post(new AdEvent(AdEventType.failed, serverId, categoryId, holder.rewardGranted));
        }

    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        c(ad);
    }

    public final void c(Object ad) {

        RewardedAd rewardedAd = (RewardedAd) ad;

        holder.rewardedAd = rewardedAd;
        Dispatchers.adEvents.post(new AdEvent(AdEventType.loaded, serverId, categoryId, holder.rewardGranted));

        // A cancelled load keeps the ad in the holder without showing it.
        if (!holder.loadCancelled) {
            RewardedAd rewardedAd1 = holder.rewardedAd;
            if (rewardedAd1 != null) {
                int serverId = this.serverId;
                int categoryId = this.categoryId;

                rewardedAd1.show(holder.activity, new RewardedGrantListener(holder, serverId, categoryId));
            }
        }

        RewardedAd rewardedAd2 = holder.rewardedAd;
        if (rewardedAd2 != null) {
            rewardedAd2.setFullScreenContentCallback(new RewardedCallback(holder, serverId, categoryId));
        }

    }

    public RewardedLoadCallback(RewardedAdHolder holder, int serverId, int categoryId) {
        this.holder = holder;
        this.serverId = serverId;
        this.categoryId = categoryId;

    }
}
