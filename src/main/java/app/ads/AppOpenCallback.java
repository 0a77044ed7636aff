package app.ads;

import androidx.fragment.app.s;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.tools.activities.main.MainActivityState;
import io.tools.ads.AppOpenManager;

import admob.AdError;

import analytics.EventBundleBuilder;

import application.App;

import core.Unit;

import app.dialogs.ShareDialog;

import errors.ExceptionLogger;

import runtime.Intrinsics;

public final class AppOpenCallback extends s {

    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void j() {
        AppOpenManager appOpenManager = manager;
        // Clears the shown ad and the showing flag before the next ad is requested.
        appOpenManager.appOpenAd = null;
        appOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public final void l(AdError error) {
        // Only checks manager is non-null; the failure goes to analytics alone.
        manager.getClass();
        StringBuilder append = new StringBuilder().append("FullScreen show failed: ").append(error);
        FirebaseAnalytics firebaseAnalytics = App.fa;
        // Analytics must be initialised before any callback fires, or this throws.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fa");
            throw null;
        }
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        // The code and message are packed into a single parameter as "code:X|msg:Y".
        eventBundleBuilder.param(
                "failed_on_screen",
                "code:" + error.code + "|msg:" + error.message);
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.a(eventBundleBuilder.bundle, "open_ad");
    }

    @Override
    public final void m() {
        FirebaseAnalytics firebaseAnalytics = App.fa;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fa");
            throw null;
        }
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.param("state", "onAdImpression");
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.a(eventBundleBuilder.bundle, "open_ad");
    }

    @Override
    public final void n() {
        FirebaseAnalytics firebaseAnalytics = App.fa;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fa");
            throw null;
        }
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.param("state", "showed");
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.a(eventBundleBuilder.bundle, "open_ad");
        MainActivityState.releaser.getClass();
        // An open share dialog is dismissed so it does not sit over the ad.
        ShareDialog shareDialog = MainActivityState.notifier;
        if (shareDialog != null) {
            // A failed dismiss is recorded so the showing flag below is still set.
            try {
                shareDialog.dialog.dismiss();
            } catch (Throwable e) {
                ExceptionLogger.createFailure(e);
            }
        }
        // Set last, after the event is logged and the dialog handling is done.
        manager.isShowingAd = true;
    }
}
