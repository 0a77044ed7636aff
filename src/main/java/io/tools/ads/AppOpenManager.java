/*
 * Loads and shows an app-open ad. loadAd makes one request through AppOpenAd.load. On success it
 * stores the ad and its load time. On failure it posts a ShowAdRunnable to the main looper a
 * second later, for up to fifteen attempts, and then logs an analytics event. showAdIfAvailable
 * shows a stored ad younger than four hours over the activity that CurrentActivityTracker keeps in
 * currentActivity, and starts a load otherwise. onStart repeats this on every ON_START event, but
 * only after loadAd has been called once. isLoading stops a second request from starting while one
 * is pending, and a true isShowingAd blocks showing.
 */
package io.tools.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AppOpenCallback;
import app.ads.ShowAdRunnable;

import io.tools.common.App;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.ResultKt;
import kotlin.Unit;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenManager implements LifecycleObserver {
    public final Application application;
    /** The activity on screen, which an ad is shown over. */
    public Activity currentActivity = null;
    /**
     * The last loaded ad; null until a load succeeds.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Holds the callback of the latest load request.
     */
    public AdLoadCallback loadCallback = null;
    /**
     * Set by loadAd; until then onStart returns without showing or loading.
     */
    public boolean startRequested = false;
    public boolean isLoading = false;
    public boolean isShowingAd = false;
    /**
     * Wall-clock milliseconds of the last successful load; isAdAvailable measures the ad's age
     * from it.
     */
    public long loadTime = 0;
    /**
     * Failed loads counted so far; retrying stops once it reaches 15.
     */
    public int retryCount = 0;

    public AppOpenManager(Application application) {
        this.application = application;
        // From here on, currentActivity follows every activity that is started or resumed after
        // the manager is built.
        application.registerActivityLifecycleCallbacks(new CurrentActivityTracker());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        if (!startRequested) {
            return;
        }
        Object result;
        Throwable error = null;
        // A failure while showing is caught and only its message is read, so it does not leave the
        // lifecycle callback.
        try {
            showAdIfAvailable();
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
            error = th;
        }
        if (error != null) {
            error.getMessage();
        }
    }

    public final void loadAd() {
        // Set before the early return, so a call that finds an ad already loaded still enables
        // showing on later starts.
        startRequested = true;
        // Returns at once when a fresh ad is held or a request is still pending, so this method
        // never starts overlapping requests.
        if (isAdAvailable() || isLoading) {
            return;
        }
        isLoading = true;
        loadCallback = new AdLoadCallback() {
            @Override
            public final void onAdLoaded(AppOpenAd ad) {
                AppOpenManager appOpenManager = AppOpenManager.this;
                appOpenManager.isLoading = false;
                // This time stamp starts the four-hour freshness window checked by isAdAvailable.
                appOpenManager.loadTime = new Date().getTime();
                appOpenManager.appOpenAd = ad;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                AppOpenManager appOpenManager = AppOpenManager.this;
                appOpenManager.getClass();
                new StringBuilder().append("Ad Failed to load error: ").append(error);
                // Cleared before retrying so that a later loadAd is not blocked by the failed
                // request.
                appOpenManager.isLoading = false;
                int attempts = appOpenManager.retryCount;
                // Counting starts at 0, so failures with counts 0 through 14 each schedule another
                // attempt: 15 retries run, and the sixteenth failure falls through to analytics.
                if (attempts < 15) {
                    appOpenManager.retryCount = attempts + 1;
                    try {
                        // The runnable is posted with a one-second delay; if posting throws, the
                        // failure is caught and dropped.
                        new Handler(Looper.getMainLooper()).postDelayed(new ShowAdRunnable(this, appOpenManager), 1000L);
                        return;
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                        return;
                    }
                }
                // Once the retries are used up, an open_ad event with reached_max_retires set to
                // yes is logged; if App.fa was never set, an uninitialized-property exception is
                // thrown instead.
                FirebaseAnalytics firebaseAnalytics = App.fa;
                if (firebaseAnalytics != null) {
                    Bundle params = new Bundle();
                    params.putString("reached_max_retires", "yes");
                    Unit unit = Unit.INSTANCE;
                    firebaseAnalytics.logEvent("open_ad", params);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fa");
                throw null;
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AdLoadCallback callback = this.loadCallback;
        Intrinsics.checkNotNull(callback);
        // The callback is handed over only after it is stored in loadCallback; the request is a
        // default AdRequest.
        AppOpenAd.load(application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, callback);
    }

    /**
     * The app-open load callback; its subclass in loadAd keeps the loaded ad or retries a failed
     * load.
     */
    public abstract static class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    }

    /**
     * Keeps currentActivity on the activity in front.
     */
    public final class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public final void onActivityPaused(Activity activity) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            // Clears only when the destroyed activity is the tracked one, so destroying a
            // background activity keeps the one in front.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }

    public final boolean isAdAvailable() {
        // a loaded ad counts as fresh for four hours
        return appOpenAd != null && new Date().getTime() - loadTime < 14400000;
    }

    public final void showAdIfAvailable() {
        // Shows only when no ad is marked as showing and the held ad is fresh; a stale or missing
        // ad leads to loadAd instead.
        if (!isShowingAd && isAdAvailable()) {
            // The content callback is attached before show, so it is in place for the ad's
            // full-screen events.
            AppOpenCallback contentCallback = new AppOpenCallback(this);
            AppOpenAd ad = appOpenAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(contentCallback);
            }
            AppOpenAd adToShow = appOpenAd;
            Intrinsics.checkNotNull(adToShow);
            // The ad is shown over whatever activity currentActivity holds at this moment.
            adToShow.show(currentActivity);
            return;
        }
        isAdAvailable();
        // loadAd returns early while a request is pending or a fresh ad is held, so repeated calls
        // here do not stack requests.
        loadAd();
    }
}
