package app.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.util2.AppUtils;

import b8.f_2;

import io.alrenor.R;

import oa.e_2;
import oa.h_2;

import ya.a_2;

import za.i_2;
import za.j_2;

public final class IgnoreBatteryOptimizationAction extends j_2 implements a_2 {
    public final BatteryOptimizationPrompt prompt;

    public IgnoreBatteryOptimizationAction(BatteryOptimizationPrompt batteryOptimizationPrompt) {
        super(0);
        this.prompt = batteryOptimizationPrompt;
    }

    /**
     * The state is saved as "excluded" before the settings screen opens, so the dialog is never
     * shown again, even if both intents fail.
     */
    @Override
    public final Object a() {
        Object result;
        Object fallbackResult;
        SharedPreferences defaultPrefs = AppUtils.getDefaultPrefs(this.prompt.appContext);
        defaultPrefs.edit().putString("battery_restriction_state", "excluded").apply();
        BatteryOptimizationPrompt batteryOptimizationPrompt = this.prompt;
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            intent.setData(Uri.parse("package:" + batteryOptimizationPrompt.appContext.getPackageName()));
            batteryOptimizationPrompt.appContext.startActivity(intent);
            result = h_2.a;
        } catch (Throwable e) {
            result = f_2.i(e);
        }
        batteryOptimizationPrompt = this.prompt;
        // Fall back to the general settings screen when the direct request fails
        if (e_2.a(result) != null) {
            try {
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                batteryOptimizationPrompt.appContext.startActivity(intent2);
                fallbackResult = h_2.a;
            } catch (Throwable e) {
                fallbackResult = f_2.i(e);
            }
            // A toast is shown only when both activities fail to start. Failures are caught as
            // results and never rethrown.
            if (e_2.a(fallbackResult) != null) {
                Context context = batteryOptimizationPrompt.appContext;
                String string = context.getString(R.string.failed_try_again);
                i_2.e("ctx.getString(R.string.failed_try_again)", string);
                AppUtils.showToast(context, string, false);
            }
        }
        return h_2.a;
    }
}
