package app.rewardedads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Runnable that restarts a rewarded load; posted by the load callback for retries.
 */
public final class RewardedLoadTask implements Runnable {
    public final RewardedAdHolder holder;
    public final int serverId;
    public final int categoryId;

    @Override
    public final void run() {

        RewardedAdHolder holder = this.holder;
        int serverId = this.serverId;
        int categoryId = this.categoryId;

        // Each attempt starts with a fresh reward flag. A cancel is kept: only an uncancelled retry
        // can show the ad again.
        holder.rewardGranted = false;

        // A new callback is built per attempt, but it shares the holder, so retryCount keeps
        // counting across attempts.
        RewardedAd.load(holder.activity, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new RewardedLoadCallback(holder, serverId, categoryId));

    }

    public RewardedLoadTask(RewardedAdHolder holder, int serverId, int categoryId) {
        this.holder = holder;
        this.serverId = serverId;
        this.categoryId = categoryId;

    }
}
