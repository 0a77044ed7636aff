package app.state;

import android.content.Context;

import app.util2.AppUtils;

/**
 * Process-wide session flags: the init handshake, the request headers' package and country, and
 * the ad on screen.
 */
public final class AdSessionState {
    public static volatile boolean initInProgress;
    public static volatile boolean initialized;
    public static volatile String packageName = "";
    public static volatile String countryIso = "";
    /** A full-screen ad is on screen. */
    public static volatile boolean adShowing;
    public static volatile boolean connectPending;
    public static volatile boolean skipNextAd;

    /**
     * Fills the values the request headers need.
     */
    public static void initAsync(Context ctx) {
        packageName = ctx.getPackageName();
        countryIso = AppUtils.getNetworkCountry(ctx);
    }
}
