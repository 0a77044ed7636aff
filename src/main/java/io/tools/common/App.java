/*
 * Sets up the application process. MultiDex is installed when the base context is attached.
 * onCreate stores the application context, turns on StrictMode checks that only log, and then
 * builds an AppLaunch and an OkHttpClient with a TokenInterceptor from that context.
 */
package io.tools.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.core2.AppLaunch;
import app.network.TokenInterceptor;

import de.blinkt.openvpn.core.ICSOpenVPNApplication;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class App extends ICSOpenVPNApplication {
    /** The process-wide analytics instance, set at start by AppLaunch. */
    public static FirebaseAnalytics fa;

    public Context appContext;

    @Override
    public final void attachBaseContext(Context context) {
        // MultiDex.install comes after super.attachBaseContext because it needs the attached
        // context, and it must run before any code in secondary dex files is loaded.
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        // Throws if the platform returns no application context, so appContext is non-null for the
        // rest of onCreate.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        this.appContext = applicationContext;
        StrictMode.ThreadPolicy.Builder detectNetwork = new StrictMode.ThreadPolicy.Builder().detectCustomSlowCalls().detectAll();
        Intrinsics.checkNotNullExpressionValue(detectNetwork, "Builder()\n        .detec\u2026ls()\n        .detectAll()");
        StrictMode.VmPolicy.Builder detectFileUriExposure = new StrictMode.VmPolicy.Builder().detectActivityLeaks().detectLeakedClosableObjects().detectFileUriExposure();
        Intrinsics.checkNotNullExpressionValue(detectFileUriExposure, "Builder()\n        .detec\u2026 .detectFileUriExposure()");
        // With penaltyLog as the only penalty, thread and VM violations such as main-thread disk
        // or network access and leaked closables are written to the log without stopping the app.
        detectNetwork.penaltyLog();
        detectFileUriExposure.penaltyLog();
        // Both policies are installed before AppLaunch and the client builder run, so the work
        // those objects do is already checked.
        StrictMode.setThreadPolicy(detectNetwork.build());
        StrictMode.setVmPolicy(detectFileUriExposure.build());
        Context launchContext = this.appContext;
        if (launchContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ctx");
            throw null;
        }
        new AppLaunch(launchContext);
        Context clientContext = this.appContext;
        if (clientContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ctx");
            throw null;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TokenInterceptor interceptor = new TokenInterceptor(clientContext);
        builder.addInterceptor(interceptor);
        builder.build();
    }
}
