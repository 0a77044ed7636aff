// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader (not served here): native-ad loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;
    private boolean loading;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        AdInventory.serve(builder.context, builder.adUnitId, request,
                unitId -> new UnifiedNativeAd("Ad " + unitId),
                ad -> {
                    loading = false;
                    if (builder.nativeListener != null) {
                        builder.nativeListener.onUnifiedNativeAdLoaded(ad);
                    }
                },
                error -> {
                    loading = false;
                    if (builder.adListener != null) {
                        builder.adListener.onAdFailedToLoad(error);
                    }
                });
    }

    public static class Builder {
        final Context context;
        final String adUnitId;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        AdListener adListener;
        NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
