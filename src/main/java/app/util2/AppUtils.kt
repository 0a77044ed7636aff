/*
 * Groups small Android helpers: access to the private "Prefs" preferences file and deletion of
 * preferences files, posting work to the main thread, toasts, vibration patterns, click listeners,
 * a stored client id and a launch of the ads screen. getDefaultPrefs, savePref and getClientId all
 * use the same "Prefs" file, so a key written by one is visible to the others. Most helpers only
 * pass a Context to platform services and keep no state. ThrottledClickListener is the one type
 * that holds state between calls.
 */
@file:JvmName("AppUtils")

package app.util2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast
import io.tools.AdsActivity
import io.tools.activities.main.MainActivityState
import java.io.File
import java.util.UUID

fun getSharedPrefs(ctx: Context, filename: String): SharedPreferences {
    // Mode 0 is MODE_PRIVATE, so only this app can read the file.
    return ctx.getSharedPreferences(filename, 0)
}

fun getDefaultPrefs(ctx: Context): SharedPreferences {
    return getSharedPrefs(ctx, "Prefs")
}

fun getNetworkCountry(ctx: Context): String {
    return try {
        val tm: TelephonyManager = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        tm.networkCountryIso
    } catch (ex: Exception) {
        // Any exception from the service lookup or the cast returns an empty string instead of
        // propagating.
        return ""
    }
}

/** Deletes the named preferences file from the app's shared_prefs directory. */
fun deletePrefsFile(ctx: Context, filename: String) {
    val prefsDir: File = File(ctx.filesDir?.parentFile?.path, "/shared_prefs")
    runCatching {
        // A name given without the extension gets ".xml" added, so "Prefs" and "Prefs.xml" both
        // match the file Prefs.xml.
        val prefsFileName = if (filename.endsWith(".xml")) {
            filename
        } else {
            "$filename.xml"
        }
        // Names are unique within a directory, so at most one file passes the filter; the fold
        // only copies matches into a list.
        val zFile: ArrayList<File>? = prefsDir.listFiles()
            ?.filter { f: File -> f.name == prefsFileName }
            ?.let { files ->
                ArrayList<File>(
                    files.fold(mutableListOf<File>()) { acc, file ->
                        run a@{
                            acc.add(file)
                            return@a acc
                        }
                    }
                )
            }
        // The result of delete is ignored, and any exception is swallowed by the surrounding
        // runCatching.
        zFile?.fold("") { acc, file ->
            run a@{
                file.delete()
                return@a acc
            }
        }
    }
}

fun savePref(ctx: Context, name: String?, value: Any) {
    val prefs: SharedPreferences = getSharedPrefs(ctx, "Prefs")
    val e: SharedPreferences.Editor = prefs.edit()
        // Only String, Int, Boolean, Float and Long are stored; a value of any other type is
        // skipped, yet apply still runs.
        if (value is String) e.putString(name, value.toString())
   else if (value is Int)    e.putInt(name, value.toInt())
   else if (value is Boolean)     e.putBoolean(name, value)
   else if (value is Float)  e.putFloat(name, value.toFloat())
   else if (value is Long)   e.putLong(name, value.toLong())

    // apply commits in memory at once and writes to disk asynchronously.
    e.apply()
}

/**
 * The callback receives the view this listener was set on, not the view passed to onClick.
 */
fun View.setOnClick(listener: (View) -> Unit) {
    return setOnClickListener(
        ViewClickListener(
            this,
            listener
        )
    )
}

fun setThrottledClickListener(view: View, listener: (View) -> Unit) {
    return view.setOnClickListener(
        ThrottledClickListener(
            600,
            listener
        )
    )
}

fun runOnMainThread(action: () -> Unit) {
    runCatching {
        // Posting defers the action even when the caller is already on the main thread. Exceptions
        // thrown by the action happen later and are not caught here.
        Handler(Looper.getMainLooper()).post {
            action()
        }
    }.exceptionOrNull()?.message
}

fun runDelayed(delayMillis: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper())
        .postDelayed({
            action()
        }, delayMillis)
}

fun Context.showToast(msg: String, longDuration: Boolean) {
    // This catch only covers posting the toast; errors from makeText occur later on the main
    // thread.
    return try {
        runOnMainThread {
            Toast.makeText(this, msg, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    } catch (ex: Exception) {
        debugLog("toast err $ex")
    }
}

@Suppress("DEPRECATION")
fun vibrateAlert(ctx: Context) {
    // Alternating off/on durations in ms: start now, buzz 100, pause 100, buzz 200, pause 200,
    // buzz 900; -1 means no repeat.
    val pattern = longArrayOf(0, 100, 100, 200, 200, 900)
    val v = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        v.vibrate(VibrationEffect.createWaveform(pattern, -1))
    } else {
        v.vibrate(pattern, -1)
    }
}

@Suppress("DEPRECATION")
fun vibrateTap(ctx: Context) {
    // A single 40 ms buzz with no initial delay.
    val pattern = longArrayOf(0, 40)
    val v = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        v.vibrate(VibrationEffect.createWaveform(pattern, -1))
    } else {
        v.vibrate(pattern, -1)
    }
}

/** A random id made on first use and kept in "Prefs", sent with each session start. */
fun getClientId(ctx: Context): String {
    val prefs = getDefaultPrefs(ctx)
    // The first call generates and saves an id; later calls return the stored one.
    return prefs.getString("client_id", null) ?: UUID.randomUUID().toString().also {
        prefs.edit().putString("client_id", it).apply()
    }
}

fun exitApp(activity: Activity) {
    // Finishes this activity and any below it in the task that share its affinity.
    activity.finishAffinity()
}

fun discard(vararg os: Any?) { }

@JvmName("log")
fun debugLog(vararg os: Any?) { }

/** Once connected: the ads screen, told whether the main screen is in front. */
fun onConnected(ctx: Context) {
    ctx.startActivity(
        Intent(ctx, AdsActivity::class.java)
            .putExtra("isMainActivityVisible", MainActivityState.isVisible)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

class ViewClickListener(val view: View, val listener: (View) -> Unit) : View.OnClickListener {

    override fun onClick(z: View) {
        listener(view)
    }
}

class ThrottledClickListener(val delay: Long, val listener: (View) -> Unit) : View.OnClickListener
{
    var clickStamp = 0L
    override fun onClick(v: View) {
        // With delay 600, the first click passes because clickStamp starts at 0. A click 500 ms
        // later is dropped; one at 601 ms runs. The stamp is taken after the listener returns, so
        // a slow listener lengthens the window.
        if (System.currentTimeMillis() - clickStamp > delay) {
            listener(v)
            clickStamp = System.currentTimeMillis()
        }
    }
}
