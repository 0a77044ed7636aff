package app.theme

import android.content.Context
import androidx.fragment.app.Fragment
import app.connector.ConnectorStartStrategy
import app.connector.VpnConnector
import app.util2.runOnMainThread
import base.BaseActivity
import events.ConnectionState
import events.ConnectionStateListener
import events.ServerChangeListener
import io.tools.fragments.main.MainPresenter

/** The main screen's activity and fragment, for the connection actions started from it. */
class ScreenHelper(@JvmField val activity: BaseActivity, @JvmField val frag: Fragment)

/** The view and activity the main screen's stats are shown on; MainPresenter keeps it beside its own tick and byte-count updates. */
class StatsHelper(@JvmField val view: ConnectionPresenter, @JvmField val activity: BaseActivity)

/** Starts and stops the VPN for the main screen. */
class ConnectionUi(activity: BaseActivity, @JvmField val helper: ScreenHelper) {
    @JvmField
    val ctx: Context = activity

    /** The failure itself is shown by the Failed state; here it is only logged. */
    fun connect(strategy: ConnectorStartStrategy) {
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
