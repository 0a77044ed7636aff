/*
 * Reacts to rating changes in a LoadingDialog2. Low ratings reveal the feedback box and send
 * button. High ratings close the dialog, log an analytics event and open the app's Play Store
 * page.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RatingBar;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.tools.common.App;

import io.alrenor.R;

import kotlin.jvm.internal.Intrinsics;

import app.util2.AppUtils;

public final class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
    public final LoadingDialog2 loadingDialog;

    public RatingBarListener(LoadingDialog2 loadingDialog2) {
        this.loadingDialog = loadingDialog2;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        boolean z2;
        LoadingDialog2 loadingDialog2 = this.loadingDialog;
        Intrinsics.checkNotNullParameter(loadingDialog2, "this$0");
        // Ratings in (0, 3] count as low: 2.5 gives true, 4.0 gives false, and 0 gives false
        // without reaching the store path below.
        if (f <= 3.0f && f > 0.0f) {
            z2 = true;
        } else {
            z2 = false;
        }
        // Plays a different animation for a low rating than for any other rating.
        loadingDialog2.binding.av.setAnimation(z2 ? R.raw.animal_cry : R.raw.anim_rating);
        loadingDialog2.binding.av.playAnimation();
        // 0 is VISIBLE and 8 is GONE, so the feedback box and send button appear only for a low
        // rating.
        loadingDialog2.binding.feedbackEdt.setVisibility(z2 ? 0 : 8);
        loadingDialog2.binding.sendFeedback.setVisibility(z2 ? 0 : 8);
        // Only a rating above 3 reaches here; 4.5, for example, dismisses the dialog before
        // anything else happens.
        if (!z2 && f > 0.0f) {
            loadingDialog2.dialog.dismiss();
            Bundle bundle = new Bundle();
            FirebaseAnalytics firebaseAnalytics = App.fa;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("rate_app", bundle);
                Context context = loadingDialog2.activity;
                Intrinsics.checkNotNullParameter(context, "ctx");
                Throwable error = null;
                try {
                    AppUtils.savePref(context, "rate_submitted", Boolean.TRUE);
                    // The preference is saved before the launch, so it stays set even when
                    // startActivity throws; 268435456 is FLAG_ACTIVITY_NEW_TASK.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())).setFlags(268435456));
                } catch (Throwable th) {
                    error = th;
                }
                // Any failure from saving or launching ends in a toast rather than propagating.
                if (error != null) {
                    String string = context.getString(R.string.failed_try_again);
                    Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.failed_try_again)");
                    AppUtils.showToast(context, string, false);
                    return;
                }
                return;
            }
            // With App.fa unset, this throws after the dialog is dismissed and before any
            // preference is saved.
            Intrinsics.throwUninitializedPropertyAccessException("fa");
            throw null;
        }
    }
}
