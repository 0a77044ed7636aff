// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.UnifiedNativeAd (not served here): a plain
// native ad with a headline and no video.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;

public class UnifiedNativeAd {
    private final String headline;
    private boolean destroyed;

    public UnifiedNativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return destroyed ? null : headline;
    }

    public MediaContent getMediaContent() {
        return () -> false;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
