/*
 * Renders the VPN connection screen: status text, status-bar and tint colors, Lottie animations,
 * the selected location, traffic counters and timer text. The init block sets up the views,
 * registers a ConnectionListener tied to the fragment's view lifecycle, renders the connector's
 * current state once and then shows the location. StateRenderer holds the per-state rendering as a
 * Function0. It reads and writes StatusBarTargets.currentColor, so each color fade starts from the
 * previous target. Every public update method posts its view changes through runOnMainThread, so
 * it can be called from any thread.
 */
package app.theme

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.binding.ConnectionBinding
import events.ConnectionState as ConnectingStage
import events.ConnectionEvents
import events.ConnectionTargetType
import events.Dispatchers
import app.connector.ConnectorGlobals
import app.connector.VpnConnector
import app.session.LocationFormatter
import app.utils.AnimationUtils
import app.util2.runOnMainThread
import com.airbnb.lottie.LottieDrawable
import f6.FlagLoader
import io.alrenor.R
import io.tools.models.api.TargetModel
import io.ovpn.helpers.UtilsKt

class ConnectionPresenter(
    private val context: Context,
    frag: Fragment,
    private val binding: ConnectionBinding,
    layout: ConstraintLayout,
) : BasePresenter() {
    /**
     * Holds the fragment-side targets used while rendering: activity, title text, tint views and
     * the last status-bar color.
     */
    private var statusHelper: StatusBarTargets

    init {
        // Built before the first render below, which reads it.
        statusHelper = StatusBarTargets(frag, layout)
        // Set before the first render, which changes its visibility.
        timerView = layout.findViewById(R.id.timer)

        binding.mainAnimation.setAdjustViewBounds(true)
        binding.ringAnimation.setAdjustViewBounds(true)

        // Bobs the arrow icon 4 pixels down over one second and back, endlessly, since REVERSE
        // mode plays every other repeat backwards.
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, 4f)
        translateAnimation.setRepeatCount(Animation.INFINITE)
        translateAnimation.setRepeatMode(Animation.REVERSE)
        translateAnimation.setDuration(1000)
        binding.arrowIcon.startAnimation(translateAnimation)

        // Later state changes come through ConnectionListener, registered against the fragment's
        // view lifecycle owner rather than the fragment itself.
        ConnectionEvents.register(
            Dispatchers.connectionState,
            frag.viewLifecycleOwner,
            ConnectionListener(this),
        )
        // The screen opens on the state the connector is in, without the transition animations.
        StateRenderer(this, ConnectionListener.uiState(VpnConnector.instance?.stateManager?.state), true).invoke()
        refresh()
    }

    /** Shows the chosen location again (the server may have changed). */
    fun refresh() {
        showLocation()
    }

    fun updateTraffic(bytesIn: Long, bytesOut: Long) {
        // A down arrow marks bytes in and an up arrow bytes out, with three spaces between the two
        // parts.
        runOnMainThread {
            val res = context.resources
            binding.trafficText.text =
                "\u2193 " + UtilsKt.humanReadableByteCount(bytesIn, false, res) + "   \u2191 " + UtilsKt.humanReadableByteCount(bytesOut, false, res)
        }
    }

    override fun onTimerTick(
        timeConnected: Long,
        timeUntilNextRetry: Long,
    ) {
        // Wraps both values in a TimerTick that runs on the main thread.
        runOnMainThread(TimerTick(this, timeConnected, timeUntilNextRetry))
    }

    @SuppressLint("SetTextI18n")
    override fun showLocation() {
        runOnMainThread {
            // The selection is read fresh on each call, so refresh() picks up a changed target.
            val selection = ConnectorGlobals.selection
            val vpnInstance = VpnConnector.instance
            // Null when there is no connector instance, state manager, stats or server.
            val server = vpnInstance?.stateManager?.stats?.server

            if (selection.type == ConnectionTargetType.auto) {
                // Auto mode shows a fixed "Auto" prefix with the world icon instead of a category.
                // Before a connection there is no server to describe yet.
                binding.locationText.text = "Auto | " + if (server == null) "Best Location" else LocationFormatter.format(server, false, false, 6)
                binding.locationIcon.setImageResource(R.drawable.ic_world)
            } else {
                // A non-auto selection without a server leaves both the text and the icon as they
                // were.
                if (selection.server != null) {
                    // Looks up the cached category whose catId matches the selection; null when
                    // none matches.
                    val model =
                        ConnectorGlobals.categoryCache.find {
                            (it as TargetModel).catId == ConnectorGlobals.selection.catId
                        } as TargetModel?
                    binding.locationText.text =
                        "${model?.title} | " +
                            LocationFormatter.format(
                                server,
                                "country" != model?.type,
                                false,
                                4,
                            )
                    // With no cached category of the selected catId the icon stays; the flag needs the
                    // context to be an Activity.
                    if (model != null) FlagLoader.load(context as Activity, model, binding.locationIcon)
                }
            }
        }
    }

    override fun showTimerText(text: String?) {
        runOnMainThread {
            // A null text leaves the timer text empty.
            binding.timerText.text = text
        }
    }

    // Updates the status text, bar colors and animations for a connection state.
    class StateRenderer(val presenter: ConnectionPresenter, val state: ConnectionState, val animate: Boolean) :
        Function0<Unit> {
        /**
         * Runs in a fixed order: reset the text color, pick the status text, fade the bar colors,
         * switch connected info against timer text, then set the Lottie animations by state
         * ordinal.
         */
        override fun invoke() {
            // The default color is set first so the Failed and Connected branches below can
            // override it.
            presenter.binding.statusText.setTextColor(
                ContextCompat.getColor(presenter.context, R.color.text_color),
            )

            val statusText = when(state){
                // Ready has no status text; the other states use string resources.
                ConnectionState.Ready -> ""
                ConnectionState.Connecting -> presenter.context.getString(R.string.vpn_connecting)
                ConnectionState.Failed -> {
                    presenter.binding.statusText.setTextColor(
                        ContextCompat.getColor(presenter.context, R.color.failed_color),
                    )
                    presenter.context.getString(R.string.vpn_retry)
                }

                ConnectionState.Disconnected -> presenter.context.getString(R.string.vpn_start)
                ConnectionState.Connected -> {
                    presenter.binding.statusText.setTextColor(
                        ContextCompat.getColor(presenter.context, R.color.connect_color),
                    )
                    presenter.context.getString(R.string.vpn_stop)
                }
            }

            presenter.binding.statusText.setText(statusText)
            // Restores full opacity over 100 ms, though the text is hidden again below unless the
            // ordinal branch shows it.
            presenter.binding.statusText.animate().setDuration(100).alpha(1f).start()

            val colorHelper = presenter.statusHelper

            // Ready, Disconnected and Connecting all fade the bars to disconnect_color over 250
            // ms.
            if (arrayOf(ConnectionState.Ready, ConnectionState.Disconnected, ConnectionState.Connecting).contains(state)) {
                val animator = ValueAnimator.ofArgb(
                    colorHelper.currentColor,
                    ContextCompat.getColor(colorHelper.activity, R.color.disconnect_color),
                )
                animator.setDuration(250)
                animator.setInterpolator(AccelerateDecelerateInterpolator())
                animator.start()
                animator.addUpdateListener(StatusBarColorListener(colorHelper))
                // currentColor takes the target at once rather than at the end of the fade, so a
                // render during this fade starts its own fade from this target.
                colorHelper.currentColor =
                    ContextCompat.getColor(colorHelper.activity, R.color.disconnect_color)
            }

            if (arrayOf(ConnectionState.Connected, ConnectionState.Failed).contains(state)) {
                // Connected fades to connect_color and Failed to failed_color, starting from the
                // last stored target.
                val colorTo =
                    ContextCompat.getColor(
                        colorHelper.activity,
                        if (state == ConnectionState.Connected) {
                            R.color.connect_color
                        } else {
                            R.color.failed_color
                        },
                    )
                val animator = ValueAnimator.ofArgb(colorHelper.currentColor, colorTo)
                animator.setDuration(250)
                animator.setInterpolator(AccelerateDecelerateInterpolator())
                animator.addUpdateListener(StatusBarColorListener(colorHelper))
                animator.start()
                colorHelper.currentColor = colorTo
            }

            // Hidden by default; ordinals 0, 4 and 1, and 2 when animate is true, show it again,
            // while 3, and 2 without animate, keep it hidden.
            presenter.binding.statusText.visibility = View.GONE

            if (state == ConnectionState.Connected) {
                presenter.binding.connectedInfo.visibility = View.VISIBLE
                presenter.binding.timerText.visibility = View.GONE

                val server = VpnConnector.instance?.stateManager?.stats?.server

                var titleText = presenter.statusHelper.titleText
                // Uses the live server's city name, or "Best Location" when any part of that chain
                // is null.
                titleText.setText(presenter.statusHelper.activity.getString(R.string.connect_title, server?.location?.city?.name ?: "Best Location"))
                var spannable = SpannableString(titleText.text)
                // Colors from character 12 to the end with a fixed color, so the formatted title
                // must be at least 12 characters long or setSpan throws.
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF1A9100")),
                    12,
                    titleText.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                titleText.setText(spannable)
            } else {
                presenter.timerView?.visibility = View.GONE
                presenter.binding.connectedInfo.visibility = View.GONE
                presenter.binding.timerText.visibility = View.VISIBLE
                // Sends a tick with zero time connected and zero time until the next retry.
                presenter.onTimerTick(0, 0)
            }

             // Branches on the enum's declaration position, so reordering ConnectionState changes
             // which animations a state gets; 0 and 4 share one branch.
             when (state.ordinal) {
                 0, 4 -> {
                     // The sleep animation loops from the start at normal speed; listeners are
                     // cleared first so end callbacks from earlier states are dropped.
                     presenter.binding.mainAnimation.let {
                         it.removeAllAnimatorListeners()
                         it.setAnimation(R.raw.animal_sleep)
                         it.cancelAnimation()
                         it.setRepeatCount(LottieDrawable.INFINITE)
                         it.setRepeatMode(LottieDrawable.RESTART)
                         it.setSpeed(1f)
                         it.playAnimation()
                     }
                     presenter.binding.statusText.setVisibility(View.VISIBLE)
                     // The ring is stopped and pinned to frame 0 with no repeat, then given
                     // SleepAnimationEnd as its end listener.
                     presenter.binding.ringAnimation.let {
                         it.cancelAnimation()
                         it.setRepeatCount(0)
                         it.setMinAndMaxFrame(0, 0)
                         AnimationUtils.setAnimationEndListener(
                             it,
                             SleepAnimationEnd(presenter = presenter))
                     }
                 }

                 1 ->{
                     var speed = 1f
                     var anim: Int = R.raw.anim_thinking


                     // Without a connector instance the stage counts as ConnectingToVPNServer,
                     // which keeps anim_thinking at speed 1.
                     val connectState = VpnConnector.instance?.stateManager?.state ?: ConnectingStage.ConnectingToVPNServer

                     // The next-server stage swaps in animal_connecting_2; the still-waiting stage
                     // keeps anim_thinking but plays it at 1.5x.
                     if (connectState == ConnectingStage.ConnectingToNextVPNServer){
                         anim = R.raw.animal_connecting_2
                     } else if (connectState == ConnectingStage.ConnectingStillWaiting){
                         speed = 1.5f
                         anim = R.raw.anim_thinking
                     }

                     presenter.binding.mainAnimation.let {
                         it.removeAllAnimatorListeners()
                         it.cancelAnimation()
                         it.setAnimation(anim)
                         it.setRepeatCount(LottieDrawable.INFINITE)
                         it.setSpeed(speed)
                         it.setRepeatMode(LottieDrawable.RESTART)
                         it.playAnimation()
                     }
                     presenter.binding.statusText.visibility = View.VISIBLE
                     // Raised after the main animation took its speed, so in the still-waiting
                     // stage the main view plays at 1.5x and the ring at 3x; otherwise both use
                     // 1x.
                     if (connectState == ConnectingStage.ConnectingStillWaiting){
                         speed = 3.0f
                     }
                     presenter.binding.ringAnimation.let {
                         it.removeAllAnimatorListeners()
                         it.cancelAnimation()
                         // The ring loops over frames 692 to 809 only.
                         it.setMinAndMaxFrame(692, 809)
                         it.setRepeatCount(LottieDrawable.INFINITE)
                         it.setSpeed(speed)
                         it.playAnimation()
                     }
                 }
                 2 ->{
                     // With animate true both views are pinned to their last frames, ring 534 and
                     // main 67, and nothing plays; the timer view and status text are shown.
                     if (animate){
                         presenter.binding.statusText.visibility = View.VISIBLE
                         presenter.timerView?.visibility = View.VISIBLE
                         presenter.binding.ringAnimation.let {
                             it.removeAllAnimatorListeners()
                             it.cancelAnimation()
                             it.setMinAndMaxFrame(534, 534)
                         }
                         presenter.binding.mainAnimation.let {
                             it.removeAllAnimatorListeners()
                             it.setAnimation(R.raw.anim_connect)
                             it.cancelAnimation()
                             it.setMinAndMaxFrame(67, 67)
                         }
                     } else {
                         // Otherwise the ring plays frames 239 to 534 once at 4x and then calls
                         // ConnectedAnimationEnd.
                         presenter.binding.ringAnimation.let {
                             it.removeAllAnimatorListeners()
                             it.cancelAnimation()
                             it.setMinAndMaxFrame(239, 534)
                             it.setSpeed(4f)
                             it.setRepeatCount(0)
                             it.playAnimation()
                             AnimationUtils.setAnimationEndListener(
                                 it,
                                 ConnectedAnimationEnd(presenter = presenter))

                         }
                         // The main view plays frames 0 to 67 once at 2x.
                         presenter.binding.mainAnimation.let {
                             it.setAnimation(R.raw.anim_connect)
                             it.cancelAnimation()
                             it.setMinAndMaxFrame(0, 67)
                             it.setRepeatCount(0)
                             it.setSpeed(2f)
                             it.playAnimation()
                         }

                     }
                 }
                 3 ->{
                         // Failed loops anim_failed at normal speed and replaces the timer text
                         // with a fixed message.
                         presenter.binding.mainAnimation.let {
                             it.removeAllAnimatorListeners()
                             it.cancelAnimation()
                             it.setAnimation(R.raw.anim_failed)
                             it.setSpeed(1f)
                             it.setRepeatCount(LottieDrawable.INFINITE)
                             it.setRepeatMode(LottieDrawable.RESTART)
                             it.playAnimation()
                         }
                         presenter.binding.timerText.text = "Failed, Try again ..."
                         // The ring plays frames 809 to 1085 once at 1.8x, and then
                         // FailedAnimationEnd runs.
                         presenter.binding.ringAnimation.let {
                             it.removeAllAnimatorListeners()
                             it.cancelAnimation()
                             it.setSpeed(1.8f)
                             it.setRepeatCount(0)
                             it.setMinAndMaxFrame(809, 1085)
                             it.playAnimation()
                             AnimationUtils.setAnimationEndListener(
                                 it,
                                 FailedAnimationEnd(presenter = presenter))
                         }
                 }
             }

        }
    }
}
