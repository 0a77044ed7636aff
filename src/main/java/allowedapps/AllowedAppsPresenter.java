/*
 * Opens the "allowed_apps" shared preferences through AppUtils. The fragment's save job writes the
 * selection there.
 */
package allowedapps;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.AppUtils;

public final class AllowedAppsPresenter {
    public SharedPreferences prefs;

    public AllowedAppsPresenter(Context context) {
        this.prefs = AppUtils.getSharedPrefs(context, "allowed_apps");
    }
}
