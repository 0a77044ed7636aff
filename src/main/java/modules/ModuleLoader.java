package modules;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.util3.AppContext;

import io.tools.ads.AppOpenManager;

/**
 * Starts the app-open ad module at launch: its manager follows the process lifecycle, so it can
 * show its ad when the app comes to the foreground.
 */
public final class ModuleLoader {
    /**
     * Static, so other code reaches the manager; each new ModuleLoader replaces it.
     */
    public static AppOpenManager appOpenManager;

    public ModuleLoader(Context ctx) {
        appOpenManager = new AppOpenManager((Application) ctx.getApplicationContext());
        // As a process-lifecycle observer the manager sees each return to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
        // The first load when the server turned app-open ads on; from then on each foreground
        // shows the ad and its dismissal loads the next.
        if (AppContext.adsSettings.prefs.getBoolean("show_open_ad", false)) {
            appOpenManager.loadAd();
        }
    }
}
