/*
 * Forwards the full-screen events of an app-open ad to its AppOpenManager and to Firebase
 * Analytics under the event name open_ad, with each override delegating to a one-letter helper.
 * When the ad shows, any open share dialog is dismissed and isShowingAd is set. On dismissal the
 * ad and the flag are cleared, then the manager is asked to load a new ad.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.tools.activities.main.MainActivityState;
import io.tools.ads.AppOpenManager;

import io.tools.common.App;

import kotlin.Unit;

import app.dialogs.ShareDialog;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenCallback extends FullScreenContentCallback {

    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        j();
    }

    public final void j() {
        AppOpenManager appOpenManager = manager;
        // The used ad is dropped and the flag is cleared before loadAd is requested.
        appOpenManager.appOpenAd = null;
        appOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        l(error);
    }

    public final void l(AdError error) {
        manager.getClass();
        StringBuilder append = new StringBuilder().append("FullScreen show failed: ").append(error);
        FirebaseAnalytics firebaseAnalytics = App.fa;
        // App.fa must be set before any event arrives; otherwise an
        // UninitializedPropertyAccessException is thrown here, and the same happens in the other
        // handlers.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fa");
            throw null;
        }
        Bundle params = new Bundle();
        // The error code and message are joined into one value of the form
        // code:<code>|msg:<message>.
        params.putString(
                "failed_on_screen",
                "code:" + error.code + "|msg:" + error.message);
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.logEvent("open_ad", params);
    }

    @Override
    public final void onAdImpression() {
        m();
    }

    public final void m() {
        FirebaseAnalytics firebaseAnalytics = App.fa;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fa");
            throw null;
        }
        Bundle params = new Bundle();
        params.putString("state", "onAdImpression");
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.logEvent("open_ad", params);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        n();
    }

    public final void n() {
        FirebaseAnalytics firebaseAnalytics = App.fa;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fa");
            throw null;
        }
        Bundle params = new Bundle();
        params.putString("state", "showed");
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.logEvent("open_ad", params);
        MainActivityState.releaser.getClass();
        ShareDialog shareDialog = MainActivityState.notifier;
        // Dismissing the dialog is best effort: any error is caught, so isShowingAd is still set
        // afterwards.
        if (shareDialog != null) {
            try {
                shareDialog.dialog.dismiss();
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
        manager.isShowingAd = true;
    }
}
