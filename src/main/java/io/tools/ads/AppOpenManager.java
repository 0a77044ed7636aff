package io.tools.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import adrequests.AdLoadError;
import adrequests.AdLoadRequest;

import adsupport.OpenAdContentCallback;
import adsupport.RetryLoadRunnable;

import analytics.EventBundleBuilder;

import com.google.firebase.analytics.FirebaseAnalytics;

import core.Result;
import core.Unit;

import errors.ExceptionLogger;

import globals.App;

import java.util.Date;

import openads.OpenAd;

import runtime.Intrinsics;

/**
 * Keeps one app-open ad and its load time, loading again on demand and retrying failed loads up to
 * 15 times one second apart.
 */
public final class AppOpenManager implements LifecycleObserver {
    public OpenAd appOpenAd = null;
    public OpenAd.LoadCallback loadCallback = null;
    public boolean startRequested = false;
    public boolean isLoading = false;
    public boolean isShowingAd = false;
    public long loadTime = 0;
    public int retryCount = 0;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Nothing is shown on foregrounding until loadAd has run once and set startRequested.
        if (!startRequested) {
            return;
        }
        Object result;
        try {
            showAdIfAvailable();
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ExceptionLogger.createFailure(th);
        }
        // Any failure from showAdIfAvailable is caught here, so a show error never escapes the
        // lifecycle callback.
        Throwable error = Result.exceptionOf(result);
        if (error != null) {
            error.getMessage();
        }
    }

    public final void loadAd() {
        startRequested = true;
        // Guards against a second load while one is in flight or a fresh ad is already held.
        if (isAdAvailable() || isLoading) {
            return;
        }
        isLoading = true;
        loadCallback = new OpenAd.LoadCallback() {
            @Override
            public final void onLoaded(Object loadedAd) {
                OpenAd ad = (OpenAd) loadedAd;
                AppOpenManager appOpenManager = AppOpenManager.this;
                appOpenManager.isLoading = false;
                // Stamps the load moment that isAdAvailable measures the four-hour window from.
                appOpenManager.loadTime = new Date().getTime();
                appOpenManager.appOpenAd = ad;
            }

            @Override
            public final void onLoadFailed(AdLoadError error) {
                AppOpenManager appOpenManager = AppOpenManager.this;
                appOpenManager.getClass();
                new StringBuilder().append("Ad Failed to load error: ").append(error);
                appOpenManager.isLoading = false;
                int attempts = appOpenManager.retryCount;
                // Retries stop after 15 failures; retryCount is never reset in this class, so the
                // cap covers the object's whole lifetime.
                if (attempts < 15) {
                    appOpenManager.retryCount = attempts + 1;
                    try {
                        new Handler(Looper.getMainLooper()).postDelayed(new RetryLoadRunnable(this, appOpenManager), 1000L);
                        return;
                    } catch (Throwable th) {
                        ExceptionLogger.createFailure(th);
                        return;
                    }
                }
                // Once retries are spent, one analytics event is logged; a null App.analytics
                // fails as an uninitialized field instead.
                FirebaseAnalytics firebaseAnalytics = App.analytics;
                if (firebaseAnalytics != null) {
                    EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                    eventBundleBuilder.put("reached_max_retires", "yes");
                    Unit unit = Unit.INSTANCE;
                    firebaseAnalytics.a(eventBundleBuilder.bundle, "open_ad");
                    return;
                }
                Intrinsics.throwUninitialized("fa");
                throw null;
            }
        };
        AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
        AdLoadRequest request = new AdLoadRequest(builder);
        OpenAd.LoadCallback callback = this.loadCallback;
        // loadCallback was set just above, so this check only guards against a null reaching
        // OpenAd.load.
        Intrinsics.checkNotNull(callback);
        OpenAd.load(null, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, callback);
        throw null;
    }

    public final boolean isAdAvailable() {
        // a loaded ad counts as fresh for four hours
        return appOpenAd != null && new Date().getTime() - loadTime < 14400000;
    }

    public final void showAdIfAvailable() {
        // An ad already on screen or a stale or missing ad falls through to loadAd, which also
        // sets startRequested.
        if (!isShowingAd && isAdAvailable()) {
            OpenAdContentCallback contentCallback = new OpenAdContentCallback(this);
            OpenAd ad = appOpenAd;
            if (ad != null) {
                // The content callback goes on before show so that show events reach this manager.
                ad.setContentCallback(contentCallback);
            }
            OpenAd adToShow = appOpenAd;
            Intrinsics.checkNotNull(adToShow);
            adToShow.show(null);
            return;
        }
        isAdAvailable();
        loadAd();
    }
}
