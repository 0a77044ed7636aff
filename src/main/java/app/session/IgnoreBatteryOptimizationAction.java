/*
 * Dialog action that stores "excluded" as the battery_restriction_state and then opens a system
 * screen for exempting the app from battery optimization. It first tries the per-package request
 * screen. If starting it throws, it tries the general battery optimization settings list, and if
 * that also throws it shows a failure toast. Every failure is caught as Throwable, so invoke
 * always returns Unit.
 */
package app.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.util2.AppUtils;

import io.alrenor.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreBatteryOptimizationAction extends Lambda implements Function0 {
    public final BatteryOptimizationPrompt prompt;

    public IgnoreBatteryOptimizationAction(BatteryOptimizationPrompt batteryOptimizationPrompt) {
        super(0);
        this.prompt = batteryOptimizationPrompt;
    }

    @Override
    public final Object invoke() {
        Throwable requestError = null;
        Throwable settingsError = null;
        SharedPreferences defaultPrefs = AppUtils.getDefaultPrefs(this.prompt.appContext);
        // The state is saved before any screen opens, so the prompt stays suppressed even if both
        // screens fail to start.
        defaultPrefs.edit().putString("battery_restriction_state", "excluded").apply();
        BatteryOptimizationPrompt batteryOptimizationPrompt = this.prompt;
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            // The package: URI names this app as the target of the request.
            intent.setData(Uri.parse("package:" + batteryOptimizationPrompt.appContext.getPackageName()));
            batteryOptimizationPrompt.appContext.startActivity(intent);
        } catch (Throwable e) {
            requestError = e;
        }
        batteryOptimizationPrompt = this.prompt;
        // Fall back to the general settings screen when the direct request fails
        if (requestError != null) {
            try {
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                batteryOptimizationPrompt.appContext.startActivity(intent2);
            } catch (Throwable e) {
                settingsError = e;
            }
            // The toast appears only when both activity starts have thrown.
            if (settingsError != null) {
                Context context = batteryOptimizationPrompt.appContext;
                String string = context.getString(R.string.failed_try_again);
                Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.failed_try_again)");
                AppUtils.showToast(context, string, false);
            }
        }
        return Unit.INSTANCE;
    }
}
