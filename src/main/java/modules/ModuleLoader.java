package modules;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import io.tools.ads.AppOpenManager;

/**
 * Starts the app-open ad module at launch: its manager follows the process lifecycle, so it can
 * show its ad when the app comes to the foreground.
 */
public final class ModuleLoader {
    public static AppOpenManager appOpenManager;

    public ModuleLoader(Context ctx) {
        appOpenManager = new AppOpenManager();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
    }
}
