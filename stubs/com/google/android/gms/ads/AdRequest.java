// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (not served here): the request a load sends.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;

    final int httpTimeoutMillis;
    final List<String> testDevices;

    protected AdRequest(Builder builder) {
        this.httpTimeoutMillis = builder.httpTimeoutMillis;
        this.testDevices = new ArrayList<>(builder.testDevices);
    }

    public static class Builder {
        int httpTimeoutMillis = 60000;
        final List<String> testDevices = new ArrayList<>();

        public Builder setHttpTimeoutMillis(int millis) {
            this.httpTimeoutMillis = millis;
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
