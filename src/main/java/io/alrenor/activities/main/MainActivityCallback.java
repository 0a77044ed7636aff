/*
 * One Function0 class serves two actions picked by the constructor int. Action 0 opens the start
 * drawer of the given activity, and action 1 stores first_launch as false in the preferences from
 * Logger.getPreferences. The activity is held as Object and cast to io.alrenor's MainActivity on
 * each call, so it must be one. Any other action value reaches throw null, which raises a
 * NullPointerException.
 */
package io.alrenor.activities.main;

import android.content.Context;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.core.util.Logger;

import io.alrenor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MainActivityCallback extends Lambda implements Function0 {
    public final int action;
    public final Object activity;

    @Override
    public final Object invoke() {
        int i = this.action;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            Context applicationContext = ((MainActivity) this.activity).getApplicationContext();
            CoroutineExceptionHandler exceptionHandler = Logger.exceptionHandler;
            Logger.getPreferences(applicationContext, null, 2).edit().putBoolean("first_launch", false).apply();
            return Unit.INSTANCE;
        }
        DrawerLayout drawerLayout = (DrawerLayout) ((MainActivity) this.activity)._$_findCachedViewById(R.id.drawer);
        // 8388611 == Gravity.START
        View drawerView = drawerLayout.d(8388611);
        // A null from d means no drawer view exists at that gravity, and an
        // IllegalArgumentException carrying DrawerLayout.i(8388611) in its message is thrown
        // before o is reached.
        if (drawerView == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(8388611));
        }
        drawerLayout.o(drawerView, true);
        return Unit.INSTANCE;
    }

    public MainActivityCallback(int i, Object obj) {
        super(0);
        this.action = i;
        this.activity = obj;
    }
}
