package app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function0;

/**
 * Helpers for the Lottie views of the main screen.
 */
public final class AnimationUtils {
    /**
     * Runs the action once, when the current pass of the animation ends (a cancel ends it too).
     */
    public static void setAnimationEndListener(final LottieAnimationView view, final Function0<?> action) {
        view.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.removeAnimatorListener(this);
                action.invoke();
            }
        });
    }
}
