// Stand-in for Google Mobile Ads' com.google.android.gms.ads.VideoOptions (not served here).
package com.google.android.gms.ads;

public final class VideoOptions {
    public final boolean customControlsRequested;
    public final boolean startMuted;

    VideoOptions(Builder builder) {
        this.customControlsRequested = builder.customControlsRequested;
        this.startMuted = builder.startMuted;
    }

    public static final class Builder {
        boolean customControlsRequested;
        boolean startMuted = true;

        public Builder setCustomControlsRequested(boolean requested) {
            this.customControlsRequested = requested;
            return this;
        }

        public Builder setStartMuted(boolean muted) {
            this.startMuted = muted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
