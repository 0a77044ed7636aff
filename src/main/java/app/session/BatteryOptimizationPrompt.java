package app.session;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;

import app.dialogs.AlertDialogKt;
import app.util2.AppUtils;

import f.g_2;

import io.alrenor.R;

import za.i_2;

public final class BatteryOptimizationPrompt {
    public final g_2 appContext;

    /**
     * The dialog is shown from the constructor, so creating this object is enough to show it.
     */
    public BatteryOptimizationPrompt(g_2 ctx) {
        i_2.f("ctx", ctx);
        this.appContext = ctx;
        SharedPreferences defaultPrefs = AppUtils.getDefaultPrefs(ctx);
        // Only ask while the user has not answered the prompt yet
        boolean notAnswered = i_2.a(defaultPrefs.getString("battery_restriction_state", ""), "");
        // isIgnoringBatteryOptimizations exists only from API 23. Below that, or when the user has
        // already answered, or when the app is already exempt, nothing is shown.
        if (Build.VERSION.SDK_INT >= 23 && notAnswered) {
            String packageName = ctx.getPackageName();
            i_2.e("ctx.packageName", packageName);
            Object systemService = ctx.getSystemService("power");
            i_2.c(systemService);
            if (!((PowerManager) systemService).isIgnoringBatteryOptimizations(packageName)) {
                String string = ctx.getString(R.string.disable_battery_optimization_title);
                String string2 = ctx.getString(R.string.disable_battery_optimization);
                String string3 = ctx.getString(R.string.disable);
                String string4 = ctx.getString(R.string.dismiss);
                String string5 = ctx.getString(R.string.do_not_ask_again);
                i_2.e("getString(R.string.disab…ttery_optimization_title)", string);
                i_2.e("getString(R.string.disable_battery_optimization)", string2);
                i_2.e("getString(R.string.disable)", string3);
                i_2.e("getString(R.string.dismiss)", string4);
                i_2.e("getString(R.string.do_not_ask_again)", string5);
                // Each action gets this prompt so it can reach appContext.
                AlertDialogKt.showDialog(ctx, string, string2, string3, string4, string5, new NeverAskAction(this), new IgnoreBatteryOptimizationAction(this), true, true, 256);
            }
        }
    }
}
