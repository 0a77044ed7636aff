package app.theme

import android.content.Context
import androidx.fragment.app.Fragment
import app.connector.ConnectorStartStrategy
import app.connector.VpnConnector
import app.dialogs.ConnectDialog
import app.state.AdSessionState
import app.util2.getDefaultPrefs
import app.util2.runOnMainThread
import app.util3.AppContext
import base.BaseActivity
import events.ConnectionState
import events.ConnectionStateListener
import events.ServerChangeListener
import io.tools.activities.main.MainActivityState
import io.tools.fragments.main.MainPresenter
import java.lang.ref.WeakReference
import tunnel.SuppressionVpnTunnelHelper

/** The main screen's activity and fragment, for the connection actions started from it. */
class ScreenHelper(@JvmField val activity: BaseActivity, @JvmField val frag: Fragment)

/** The view and activity the main screen's stats are shown on; MainPresenter keeps it beside its own tick and byte-count updates. */
class StatsHelper(@JvmField val view: ConnectionPresenter, @JvmField val activity: BaseActivity)

/** Starts and stops the VPN for the main screen. */
class ConnectionUi(activity: BaseActivity, @JvmField val helper: ScreenHelper) {
    @JvmField
    val ctx: Context = activity

    /**
     * With ads on, and neither suppressed nor skipped (as MainActivity.onPause checks), the connect is
     * pending behind the wait dialog for main_ad_wait_time while an interstitial loads: a ready ad is
     * shown, then the connect goes on; when the time runs out it goes on without one.
     */
    fun connect(strategy: ConnectorStartStrategy) {
        if (!AppContext.adsSettings.prefs.getBoolean("show_ads", false) || SuppressionVpnTunnelHelper.active || AdSessionState.skipNextAd) {
            return start(strategy)
        }
        val waitTime = getDefaultPrefs(ctx).getLong("main_ad_wait_time", 10000L)
        AdSessionState.connectPending = true
        val wait = ConnectDialog(WeakReference(ctx), waitTime)
        wait.dialog.show()
        MainActivityState.adHandle = wait
        val loader = MainActivityState.adManager.createLoader()
        // Once: the countdown goes on after the ad is taken from its slot, and then ends in onFinish.
        var waiting = true
        val goOn = goOn@{ adReady: Boolean ->
            if (!waiting) return@goOn
            waiting = false
            AdSessionState.connectPending = false
            // Leaving the app during the wait (MainActivity.onPause) finished it: no connect then.
            if (helper.activity.isFinishing) return@goOn
            wait.dismiss()
            if (adReady) {
                // The app's own ad covering the screen is no leaving of the app (MainActivity.onPause).
                AdSessionState.skipNextAd = true
                loader.showAvailableAd()
            }
            start(strategy)
        }
        loader.startColdLoad("ConnectAd", false, waitTime, { _: Long, ready: Boolean -> if (ready) goOn(true) }, { _: Boolean -> goOn(false) })
    }

    /** The failure itself is shown by the Failed state; here it is only logged. */
    private fun start(strategy: ConnectorStartStrategy) {
        VpnConnector.instance?.connect(strategy) { error: Throwable ->
            android.util.Log.w("ConnectionUi", "connect failed: $error")
        }
    }

    fun disconnect() {
        VpnConnector.instance?.disconnect(true)
    }
}

/** "Stop connecting?" answered Stop: the pending connect is cancelled. */
class StopConnectingAction(private val ui: ConnectionUi) : () -> Unit {
    override fun invoke() {
        VpnConnector.instance?.cancel()
    }
}

/** Once connected, the location shows the server that was reached. */
class ConnectionStateHandler(private val presenter: MainPresenter) : ConnectionStateListener {
    override fun onStateChanged(state: ConnectionState, connectRequested: Boolean) {
        if (state == ConnectionState.Connected) {
            runOnMainThread { presenter.viewHolder.refresh() }
        }
    }
}

/** The connector moved to another server of the session: show it. */
class ConnectionEventHandler(private val presenter: MainPresenter) : ServerChangeListener {
    override fun onServerChanged() {
        runOnMainThread { presenter.viewHolder.refresh() }
    }
}
