package io.tools.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.support.v4.media.b_2;
import android.util.Log;

import de.blinkt.openvpn.core.ICSOpenVPNApplication;

import dexsupport.MultiDexSupport;

import http.HttpClient;

import java.io.File;
import java.util.HashSet;

import launch.AppLaunch;

import network.ContextInterceptor;

import runtime.Intrinsics;

/**
 * Application subclass that installs MultiDex before anything else runs, then sets up StrictMode,
 * launch and the HTTP client.
 */
public final class App extends ICSOpenVPNApplication {
    public Context appContext;

    @Override
    public final void attachBaseContext(Context context) {
        // MultiDex must be installed in attachBaseContext, before any class from a secondary dex
        // is touched.
        super.attachBaseContext(context);
        HashSet installedApks = MultiDexSupport.installedApks;
        Log.i("MultiDex", "Installing application");
        String message;
        // On a VM with native multidex the library install is skipped and only the message is
        // logged.
        if (MultiDexSupport.vmHasMultidexSupport) {
            message = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    // Returns early, so the closing log line is not written on this path.
                    return;
                }
                MultiDexSupport.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                message = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any install failure is fatal: it is logged and rethrown so the app does not run
                // with classes missing.
                throw new RuntimeException(b_2.d("MultiDex installation failed (").append(e.getMessage()).append(").")
                        .toString());
            }
        }
        Log.i("MultiDex", message);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionNotNull("applicationContext", applicationContext);
        this.appContext = applicationContext;
        // Thread and VM policies only log violations; penaltyLog adds no crash or dialog.
        StrictMode.ThreadPolicy.Builder detectNetwork = new StrictMode.ThreadPolicy.Builder().detectCustomSlowCalls().detectAll();
        Intrinsics.checkExpressionNotNull("Builder()\n        .detec\u2026ls()\n        .detectAll()", detectNetwork);
        StrictMode.VmPolicy.Builder detectFileUriExposure = new StrictMode.VmPolicy.Builder().detectActivityLeaks().detectLeakedClosableObjects().detectFileUriExposure();
        Intrinsics.checkExpressionNotNull("Builder()\n        .detec\u2026 .detectFileUriExposure()", detectFileUriExposure);
        detectNetwork.penaltyLog();
        detectFileUriExposure.penaltyLog();
        // Policies are installed before the launch and client setup below, so violations from that
        // work are logged too.
        StrictMode.setThreadPolicy(detectNetwork.build());
        StrictMode.setVmPolicy(detectFileUriExposure.build());
        boolean started = AppLaunch.started;
        Context launchContext = this.appContext;
        if (launchContext == null) {
            Intrinsics.throwUninitialized("ctx");
            throw null;
        }
        // appContext was assigned above; these null checks fail only if that assignment is
        // removed.
        new AppLaunch(launchContext);
        Context clientContext = this.appContext;
        if (clientContext == null) {
            Intrinsics.throwUninitialized("ctx");
            throw null;
        }
        HttpClient.Builder builder = new HttpClient.Builder();
        ContextInterceptor interceptor = new ContextInterceptor(clientContext);
        // The interceptor captures the application context, not an activity, so the client does
        // not hold a UI object.
        builder.interceptors.add(interceptor);
        new HttpClient(builder);
    }
}
