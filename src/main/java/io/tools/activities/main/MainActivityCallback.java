/*
 * A Function0 whose constructor int picks the action. Action 0 opens the drawer at Gravity.START
 * with animation, and action 1 stores first_launch as false in AppUtils' default preferences. The
 * activity is held as Object and cast to MainActivity on each call.
 */
package io.tools.activities.main;

import android.content.Context;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import app.util2.AppUtils;

import io.alrenor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivityCallback extends Lambda implements Function0 {
    public final int action;
    public final Object activity;

    @Override
    public final Object invoke() {
        if (this.action != 0) {
            // Any action other than 0 or 1 reaches throw null, which raises a
            // NullPointerException.
            if (this.action != 1) {
                throw null;
            }
            Context applicationContext = ((MainActivity) this.activity).getApplicationContext();
            AppUtils.getDefaultPrefs(applicationContext).edit().putBoolean("first_launch", false).apply();
            return Unit.INSTANCE;
        }
        DrawerLayout drawerLayout = ((MainActivity) this.activity).findViewById(R.id.drawer);
        drawerLayout.openDrawer(Gravity.START, true);
        return Unit.INSTANCE;
    }

    public MainActivityCallback(int action, Object activity) {
        super(0);
        this.action = action;
        this.activity = activity;
    }
}
