/*
 * Copies each animated value, which must be a Float such as one from ofFloat, into the Lottie
 * view's progress.
 */
package app.dialogs

import android.animation.ValueAnimator
import com.airbnb.lottie.LottieAnimationView

class ProgressUpdateListener(val lottieView: LottieAnimationView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        lottieView.setProgress(valueAnimator.animatedValue as Float)
    }
}
