package app.rewardedads;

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

        // Each attempt starts with a fresh reward flag and clears any earlier cancel, so a retry
        // can show the ad again.
        holder.rewardGranted = false;
        holder.loadCancelled = false;

        f.g_2 activity = holder.activity;
        o4.e_2.a_2 builder = new o4.e_2.a_2();
        // A new callback is built per attempt, but it shares the holder, so retryCount keeps
        // counting across attempts.
        f5.a_2.b(activity, "ca-app-pub-0000000000000000/0000000000", new o4.e_2(builder), new RewardedLoadCallback(holder, serverId, categoryId));

    }

    public RewardedLoadTask(RewardedAdHolder holder, int serverId, int categoryId) {
        this.holder = holder;
        this.serverId = serverId;
        this.categoryId = categoryId;

    }
}
