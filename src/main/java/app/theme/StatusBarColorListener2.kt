/*
 * On each animation frame, applies the animator's current Int color as the background tint of
 * every host view and as the window's status and navigation bar color.
 */
package app.theme

import android.animation.ValueAnimator
import android.content.res.ColorStateList

internal class StatusBarColorListener2(private val host: StatusBarTargets) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        host.views.map { v ->
            val background =
                ColorStateList.valueOf(animator.animatedValue as Int)
            v.backgroundTintList = background
        }
        host.activity.window.statusBarColor = animator.animatedValue as Int
        host.activity.window.navigationBarColor = animator.animatedValue as Int
    }
}
