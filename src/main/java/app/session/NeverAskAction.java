/*
 * Dialog action that stores "never_ask" as battery_restriction_state in the preferences from
 * AppUtils.getDefaultPrefs and returns Unit. Since the stored state is then non-empty,
 * BatteryOptimizationPrompt no longer shows its dialog.
 */
package app.session;

import android.content.SharedPreferences;

import app.util2.AppUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NeverAskAction extends Lambda implements Function0 {
    public final BatteryOptimizationPrompt prompt;

    public NeverAskAction(BatteryOptimizationPrompt batteryOptimizationPrompt) {
        super(0);
        this.prompt = batteryOptimizationPrompt;
    }

    @Override
    public final Object invoke() {
        SharedPreferences defaultPrefs = AppUtils.getDefaultPrefs(this.prompt.appContext);
        defaultPrefs.edit().putString("battery_restriction_state", "never_ask").apply();
        return Unit.INSTANCE;
    }
}
