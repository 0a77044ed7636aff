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
     * Runs the action once the current pass of the animation ends.
     */
    public static void setAnimationEndListener(LottieAnimationView view, final Function0<?> action) {
        view.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                action.invoke();
            }
        });
    }
}
