package app.session;

import android.content.SharedPreferences;

import app.util2.AppUtils;

import oa.h_2;

import ya.a_2;

import za.j_2;

public final class NeverAskAction extends j_2 implements a_2 {
    public final BatteryOptimizationPrompt prompt;

    public NeverAskAction(BatteryOptimizationPrompt batteryOptimizationPrompt) {
        super(0);
        this.prompt = batteryOptimizationPrompt;
    }

    /**
     * Runs for the "do not ask again" button. A non-empty state stops BatteryOptimizationPrompt
     * from showing the dialog again.
     */
    @Override
    public final Object a() {
        SharedPreferences defaultPrefs = AppUtils.getDefaultPrefs(this.prompt.appContext);
        defaultPrefs.edit().putString("battery_restriction_state", "never_ask").apply();
        return h_2.a;
    }
}
