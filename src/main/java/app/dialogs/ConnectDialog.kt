/*
 * Shows a full-screen, transparent, non-cancelable dialog whose loading Lottie view is driven from
 * progress 0 to 1 over the given duration, then closes itself. A ValueAnimator feeds each value
 * through ProgressUpdateListener, and its end callback calls dismiss(), which also clears
 * AdSessionState.adShowing. The animator starts in the constructor, and showing the dialog is left
 * to the caller.
 */
package app.dialogs

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import app.state.AdSessionState
import app.util2.debugLog
import com.airbnb.lottie.LottieAnimationView
import io.alrenor.R
import java.lang.ref.WeakReference

class ConnectDialog(activity2: WeakReference<Context>, duration: Long) {
    lateinit var dialog: Dialog

    init {
        // The referenced context must still be alive, otherwise !! throws before any dialog is
        // built.
        val activity = activity2.get()!!
        dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_connect_ad)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val animationView = dialog.findViewById<LottieAnimationView>(R.id.anim)
        val progressView = dialog.findViewById<LottieAnimationView>(R.id.anim_loading)
        // Both Lottie views must exist in dialog_connect_ad; requireNotNull throws
        // IllegalArgumentException if either is missing.
        requireNotNull(animationView); requireNotNull(progressView)
        animationView.setAdjustViewBounds(true)
        progressView.setAdjustViewBounds(true)
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.addUpdateListener(ProgressUpdateListener(progressView))
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(p0: Animator) {
                try {
                    dismiss()
                } catch (t: Throwable) {
                    debugLog(t)
                }
            }

            override fun onAnimationStart(p0: Animator) {}

            override fun onAnimationCancel(p0: Animator) {}

            override fun onAnimationRepeat(p0: Animator) {}
        })
        valueAnimator.setDuration(duration)
        valueAnimator.start()

        val attributes = dialog.window!!.attributes
        dialog.window!!.setAttributes(attributes)
        dialog.setCancelable(false)
    }

    fun dismiss() {
        try {
            dialog.dismiss()
            // adShowing is cleared only when dialog.dismiss() returns normally; if it throws, the
            // flag keeps its value.
            AdSessionState.adShowing = false
        } catch (t: Throwable) {
            debugLog(t)
        }
    }
}
