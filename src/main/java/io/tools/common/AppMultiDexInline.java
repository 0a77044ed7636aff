package io.tools.common;

/**
 * androidx.multidex's MultiDex.install(Context), once inlined in App.attachBaseContext, moved here
 * unchanged. Out of the build: App calls the real MultiDex.install.
 */
final class AppMultiDexInline {
    static void install(App this_, android.content.Context context) {
        HashSet installedApks = MultiDexSupport.installedApks;
        // Written on every path, including the VM-support and test-Context ones.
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
                    // A RuntimeException here is treated like a missing ApplicationInfo: install
                    // is skipped, not failed.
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
                // sourceDir is the base APK's path and dataDir the app's private data directory.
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
        // Reached on the VM-support path and after a successful install.
        Log.i("MultiDex", message);
    }
}
