/*
 * Applies each ARGB value of a color animation as the background tint of every tint target and as
 * the activity's status bar and navigation bar color.
 */
package app.theme

import android.animation.ValueAnimator
import android.content.res.ColorStateList

class StatusBarColorListener(private val statusHelper: StatusBarTargets) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(p0: ValueAnimator) {
        statusHelper.tintTargets.map {
            it.backgroundTintList = ColorStateList.valueOf(p0.animatedValue as Int)
        }
        statusHelper.activity.window.statusBarColor = p0.animatedValue as Int
        statusHelper.activity.window.navigationBarColor = p0.animatedValue as Int
    }
}
