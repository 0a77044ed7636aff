/*
 * Decides at construction whether to ask the user to exempt the app from battery optimization and,
 * if so, shows a dialog. The dialog appears only on API 23 and later, only while
 * battery_restriction_state is stored empty, and only while the power manager reports that the
 * package is not yet exempt. The dialog gets two actions, NeverAskAction and
 * IgnoreBatteryOptimizationAction, which both receive this object and both write a non-empty
 * state. So once either one runs, later constructions no longer prompt.
 */
package app.session;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;

import app.dialogs.AlertDialogKt;
import app.util2.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

import io.alrenor.R;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryOptimizationPrompt {
    public final AppCompatActivity appContext;

    public BatteryOptimizationPrompt(AppCompatActivity ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.appContext = ctx;
        SharedPreferences defaultPrefs = AppUtils.getDefaultPrefs(ctx);
        // Only ask while the user has not answered the prompt yet
        boolean notAnswered = "".equals(defaultPrefs.getString("battery_restriction_state", ""));
        // PowerManager.isIgnoringBatteryOptimizations exists only from API 23, so the version
        // check must come before the call below.
        if (Build.VERSION.SDK_INT >= 23 && notAnswered) {
            String packageName = ctx.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "ctx.packageName");
            // "power" is the power service name; checkNotNull throws if the service is absent.
            Object systemService = ctx.getSystemService("power");
            Intrinsics.checkNotNull(systemService);
            if (!((PowerManager) systemService).isIgnoringBatteryOptimizations(packageName)) {
                String string = ctx.getString(R.string.disable_battery_optimization_title);
                String string2 = ctx.getString(R.string.disable_battery_optimization);
                String string3 = ctx.getString(R.string.disable);
                String string4 = ctx.getString(R.string.dismiss);
                String string5 = ctx.getString(R.string.do_not_ask_again);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.disab…ttery_optimization_title)");
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.disable_battery_optimization)");
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.disable)");
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.dismiss)");
                Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.do_not_ask_again)");
                // The constructor itself writes no preference; the stored state changes only when
                // one of the two actions runs.
                AlertDialogKt.showDialog(ctx, string, string2, string3, string4, string5, new NeverAskAction(this), new IgnoreBatteryOptimizationAction(this), true, true, 256);
            }
        }
    }
}
