package app.rewardedads;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Shared per-activity state for one rewarded flow; the flags are reset when each Watch starts its load.
 */
public final class RewardedAdHolder {
    public final AppCompatActivity activity;
    public RewardedAd rewardedAd;
    public int retryCount;
    public boolean rewardGranted;
    public boolean loadCancelled;

    public RewardedAdHolder(AppCompatActivity activity) {
        this.activity = activity;

    }
}
