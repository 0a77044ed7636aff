// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeAdOptions (not served here).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public final boolean requestMultipleImages;
    public final VideoOptions videoOptions;

    NativeAdOptions(Builder builder) {
        this.requestMultipleImages = builder.requestMultipleImages;
        this.videoOptions = builder.videoOptions;
    }

    public static final class Builder {
        boolean requestMultipleImages;
        VideoOptions videoOptions;

        public Builder setRequestMultipleImages(boolean multiple) {
            this.requestMultipleImages = multiple;
            return this;
        }

        public Builder setVideoOptions(VideoOptions options) {
            this.videoOptions = options;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
