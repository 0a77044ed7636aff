/*
 * Static holder shared by MainActivity, its presenter code and handleIntent. onCreate sets
 * activity, dialogs, notifier and adManager; onPause and onResume switch isVisible; onDestroy
 * calls Releaser.release to drop the references. After a release, dialogs stays null until the
 * next onCreate assigns a new list, so readers check it for null.
 */
package io.tools.activities.main;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.AlertDialog;

import kotlin.ResultKt;

import app.dialogs.ConnectDialog;
import app.dialogs.ShareDialog;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public final class MainActivityState {
    public static boolean isVisible;
    public static AppCompatActivity activity;
    public static boolean loadingFlag;
    @SuppressLint("StaticFieldLeak")
    public static AdManager adManager;
    @SuppressLint("StaticFieldLeak")
    public static ShareDialog notifier;
    public static ConnectDialog adHandle;
    public static final Releaser releaser = new Releaser();
    public static List<AlertDialog> dialogs = new ArrayList<>();

    public static final class Releaser {
        /**
         * Dismisses every tracked dialog, then clears the list. If any dismiss throws, the
         * remaining dismisses and the clear are skipped, but the list is still set to null at the
         * end. adManager is not reset here.
         */
        public static void release() {
            MainActivityState.adHandle = null;
            MainActivityState.activity = null;
            MainActivityState.notifier = null;

            try {
                List<AlertDialog> openDialogs = MainActivityState.dialogs;
                if (openDialogs != null) {
                    for (AlertDialog dialog : openDialogs) {
                        dialog.dismiss();
                    }
                }

                List<AlertDialog> remaining = MainActivityState.dialogs;
                if (remaining != null) {
                    remaining.clear();
                }
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }

            MainActivityState.dialogs = null;
        }
    }
}
