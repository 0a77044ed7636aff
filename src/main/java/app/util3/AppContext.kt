/*
 * Holds shared SharedPreferences, Context and AdsSettings. Reading any of them before it is
 * assigned throws UninitializedPropertyAccessException.
 */
package app.util3

import android.content.Context
import android.content.SharedPreferences
import app.ads.AdsSettings

open class AppContext {

    companion object {
        lateinit var prefs : SharedPreferences
        lateinit var context: Context
        lateinit var adsSettings: AdsSettings
    }
}
