package app.rewardedads;

/**
 * Shared per-activity state for one rewarded flow; the flags are reset at the start of each load.
 */
public final class RewardedAdHolder {
    public final f.g_2 activity;
    public f5.a_2 rewardedAd;
    public int retryCount;
    public boolean rewardGranted;
    public boolean loadCancelled;

    public RewardedAdHolder(f.g_2 activity) {
        this.activity = activity;

    }
}
