package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.AppUtils;

/**
 * This code is specific to managing app settings related to advertising.
 */
public final class AdsSettings {

    public final SharedPreferences prefs;

    public AdsSettings(Context context) {
        // All ad settings live in the preference file named AdsSettings.
        this.prefs = AppUtils.getSharedPrefs(context, "AdsSettings");
    }
}
