// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback (not served here).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_AD_REUSED = 1;

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
