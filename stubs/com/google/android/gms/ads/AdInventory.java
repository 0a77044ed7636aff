// Stand-in for Google's ad server behind Google Mobile Ads (not served here): it serves loads from a plain
// inventory (unlimited unless set) and plays shown full-screen ads: showed and impression at once, then the
// reward (rewarded ads watched to their end) and the dismissal when the user closes the ad after displayMillis.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.function.Function;

public final class AdInventory {
    /** Ads left to serve; -1 means no limit. An empty inventory answers "No fill." (code 3). */
    public static int available = -1;

    /** How long a shown ad stays on screen before the user closes it. */
    public static long displayMillis = 5000L;

    /** Whether the user watches a shown ad to its end; one closed before earns no reward. */
    public static boolean watchedToEnd = true;

    /** Loads answered so far, filled or not. */
    public static int requests;

    private AdInventory() {
    }

    public static <T> void serve(Context context, String adUnitId, AdRequest request,
                          Function<String, T> make, Consumer<T> loaded, Consumer<LoadAdError> failed) {
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        if (adUnitId == null) {
            throw new NullPointerException("AdUnitId cannot be null.");
        }
        if (request == null) {
            throw new NullPointerException("AdRequest cannot be null.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            requests++;
            if (available == 0) {
                failed.accept(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
                return;
            }
            if (available > 0) {
                available--;
            }
            loaded.accept(make.apply(adUnitId));
        });
    }

    /** One full-screen ad: shown once; its callback is read when each event fires. */
    public abstract static class FullScreenAd {
        protected final String adUnitId;
        protected FullScreenContentCallback callback;
        private boolean shown;

        protected FullScreenAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        /** Plays the ad over the activity; an ad shown before, or one with no activity, fails to show. */
        protected void play(Activity activity, Runnable onReward) {
            Handler handler = new Handler(Looper.getMainLooper());
            if (shown || activity == null) {
                handler.post(() -> {
                    if (callback != null) {
                        callback.onAdFailedToShowFullScreenContent(shown
                                ? new AdError(FullScreenContentCallback.ERROR_CODE_AD_REUSED, "The ad has already been shown.",
                                        "com.google.android.gms.ads")
                                : new AdError(FullScreenContentCallback.ERROR_CODE_INTERNAL_ERROR, "No activity to show the ad on.",
                                        "com.google.android.gms.ads"));
                    }
                });
                return;
            }
            shown = true;
            handler.post(() -> {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
            });
            handler.postDelayed(() -> {
                if (onReward != null && watchedToEnd) {
                    onReward.run();
                }
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }, displayMillis);
        }
    }
}
