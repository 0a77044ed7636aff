/*
 * Builds a non-cancelable loading dialog with a Lottie animation, a message and an optional action
 * button, sized to full width and content height. Clicking the button runs the optional callback
 * and then dismisses the dialog, and showing it is left to the caller.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.util.Log
import android.view.WindowManager
import android.widget.TextView
import app.util2.setOnClick
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import io.alrenor.R

class LoadingDialog {
    lateinit var dialog: Dialog

    constructor(
        activity: Activity?,
        message: String?,
        actionTitle: String,
        action: (() -> Unit)?,
    ) {
        // With a null activity nothing is built and dialog stays uninitialized, so a later
        // dismiss() lands in the catch and only logs a warning.
        if (activity != null) {
            dialog = Dialog(activity)
            dialog.setContentView(R.layout.dialog_loading)
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val animationView = dialog.findViewById<LottieAnimationView>(R.id.loading_av)!!
            animationView.setAdjustViewBounds(true)
            val actionView = dialog.findViewById<MaterialButton>(R.id.loading_action)!!
            // An empty title hides the button; the click handler is attached either way.
            if (actionTitle.isNotEmpty()) {
                actionView.visibility = View.VISIBLE
                actionView.text = actionTitle
            } else {
                actionView.visibility = View.GONE
            }
            actionView.setOnClick {
                action?.invoke()
                dismiss()
            }

            // A null message leaves the text view empty.
            dialog.findViewById<TextView>(R.id.loadingMsg)!!.text = message

            val attributes = dialog.window!!.attributes
            dialog.window!!.setAttributes(attributes)
            dialog.setCancelable(false)
        }
    }

    fun dismiss() {
        try {
            dialog.dismiss()
        } catch (t: Throwable) {
            Log.w("LoadingDialog", t)
        }
    }
}
