package app.theme

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.connector.VpnConnector
import app.util2.runOnMainThread
import events.ConnectionStateListener
import io.alrenor.R
import java.util.Locale
import events.ConnectionState as ConnectingStage

/** The view side of the main screen, as the connection presenter's callers see it. */
abstract class BasePresenter {
    @JvmField
    var timerView: TextView? = null

    abstract fun onTimerTick(timeConnected: Long, timeUntilNextRetry: Long)

    abstract fun showLocation()

    abstract fun showTimerText(text: String?)
}

/** The states the main screen draws; the order is the one StateRenderer's `when (ordinal)` expects. */
enum class ConnectionState {
    Ready,
    Connecting,
    Connected,
    Failed,
    Disconnected,
}

/** What the state colour is applied to: the system bars and the connect button, and the connected title. */
class StatusBarTargets(frag: Fragment, layout: ConstraintLayout) {
    val activity: Activity = frag.requireActivity()
    var currentColor: Int = ContextCompat.getColor(activity, R.color.disconnect_color)
    val titleText: TextView = layout.findViewById<TextView>(R.id.title_text)!!
    val tintTargets: List<View> = listOf(layout.findViewById<View>(R.id.connectBtn)!!)
}

/** Draws every connection state change on the screen. */
class ConnectionListener(private val presenter: ConnectionPresenter) : ConnectionStateListener {
    override fun onStateChanged(state: ConnectingStage, connectRequested: Boolean) {
        runOnMainThread(ConnectionPresenter.StateRenderer(presenter, uiState(state), false))
    }

    companion object {
        /** The connector's state as the screen shows it; idle is shown as ready to connect. */
        fun uiState(state: ConnectingStage?): ConnectionState = when (state) {
            ConnectingStage.Connected -> ConnectionState.Connected
            ConnectingStage.Failed -> ConnectionState.Failed
            ConnectingStage.GettingConfiguration, ConnectingStage.ConnectingToVPNServer,
            ConnectingStage.ConnectingToNextVPNServer, ConnectingStage.ConnectingStillWaiting,
            ConnectingStage.Reconnecting -> ConnectionState.Connecting
            else -> ConnectionState.Disconnected
        }
    }
}

/** Writes the connected time as HH:MM:SS into the timer. */
class TimerTick(
    private val presenter: BasePresenter,
    private val timeConnected: Long,
    private val timeUntilNextRetry: Long,
) : () -> Unit {
    override fun invoke() {
        val seconds = maxOf(timeConnected, 0L) / 1000
        presenter.timerView?.text =
            String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }
}

/** The sleeping ring rests on its first frame; nothing follows. */
class SleepAnimationEnd(private val presenter: ConnectionPresenter) : () -> Unit {
    override fun invoke() {
    }
}

/** After the connect animation the connected pose and the timer stay, while still connected. */
class ConnectedAnimationEnd(private val presenter: ConnectionPresenter) : () -> Unit {
    override fun invoke() {
        if (VpnConnector.instance?.stateManager?.isConnected() == true) {
            ConnectionPresenter.StateRenderer(presenter, ConnectionState.Connected, true).invoke()
        }
    }
}

/** After the failure animation the screen is ready to connect again, unless a new attempt began. */
class FailedAnimationEnd(private val presenter: ConnectionPresenter) : () -> Unit {
    override fun invoke() {
        if (VpnConnector.instance?.stateManager?.state == ConnectingStage.Failed) {
            ConnectionPresenter.StateRenderer(presenter, ConnectionState.Disconnected, false).invoke()
        }
    }
}
