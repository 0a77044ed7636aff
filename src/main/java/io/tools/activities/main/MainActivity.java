/*
 * Main screen. onCreate fills MainActivityState, builds the drawer controller and presenter, and
 * registers listeners for VPN permission requests and the bottom sheet. handleIntent runs both on
 * creation and from onNewIntent. It reacts to notification actions by notifying listeners,
 * resetting the VPN connector or dismissing tracked dialogs. onPause either cancels a connection
 * still being set up and exits the app, or starts an app-open ad load when none is running.
 * onResume shows previous ads. onDestroy resets the shared ad loaders, cancels the presenter's
 * init job and releases the shared state.
 */
package io.tools.activities.main;

import Hub.ModLoader;

import app.ads.AdManager;
import app.ads.AdRequest;
import app.ads.AdsSettings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.tools.common.App;

import kotlin.ResultKt;

import base.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util3.AppContext;

import app.dialogs.ConnectDialog;
import app.dialogs.ShareDialog;

import events.BackPressHandler;
import events.BottomSheetListener;
import events.ConnectionEvents;
import events.ConnectionListener;
import events.ConnectionState;
import events.Dispatchers;
import events.VpnPermissionCallback;

import io.alrenor.R;

import io.tools.fragments.main.MainListeners;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppLaunch;

import app.navigation.NavDrawerController;

import shared.helpers.AsyncJob;

import app.state.AdSessionState;

import tunnel.SuppressionVpnTunnelHelper;

import app.ping.TargetsFragment;

import ui.Dimens;

import app.util2.AppUtils;

import app.connector.VpnConnector;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseActivity {
    /**
     * Set to this at the start of onCreate; the null checks on it throw only if it is read before
     * that.
     */
    public Context ctx;
    /**
     * Null until onCreate runs; onPause, onResume and onDestroy skip all ad work while it is null.
     */
    public MainActivityPresenter presentor;
    public DrawerLayout drawer;

    /**
     * Reads the "action" extra and the intent's own action. The extend-time check is separate from
     * the chain below, so an extend-time intent still goes on to the disconnect-action check.
     */
    public static void handleIntent(Intent intent) {
        String action = intent.getStringExtra("action");
        // areEqual accepts null, so an intent without the extra simply matches none of the checks.
        if (Intrinsics.areEqual("EXTEND_TIME_NOTIF", action)) {
            for (ConnectionListener listener : Dispatchers.extendTimeEvents.snapshot()) {
                listener.onEvent();
            }
        }


        if (Intrinsics.areEqual("CONNECT_FROM_OPTIMAL_NOTIF", action)) {
            VpnConnector vpn = VpnConnector.instance;
            if (vpn != null) {
                // A live tunnel is disconnected first. In every case pending work is then
                // cancelled and the state forced to Ready, so listeners start from an idle
                // connector.
                if (vpn.stateManager.state == ConnectionState.Connected) {
                    vpn.disconnect(true);
                }

                vpn.cancel();
                vpn.stateManager.setState(ConnectionState.Ready);
            }

            // The listeners run 200 ms later, after the reset above.
            long delay = 200L;
            AppUtils.runDelayed(delay, CloseAdsAction.INSTANCE);

        } else {
            // Reached only when the extra is not the optimal-connect action.
            if (Intrinsics.areEqual("io.ovpn.DISCONNECT_VPN", intent.getAction())) {
                try {
                    List<AlertDialog> dialogs = MainActivityState.dialogs;
                    // The list is null after MainActivityState.Releaser.release. Each dismiss has
                    // its own catch, so one failing dialog does not stop the others from closing.
                    if (dialogs != null) {
                        for (AlertDialog dialog : dialogs) {
                            try {
                                dialog.dismiss();
                            } catch (Throwable e) {
                                ResultKt.createFailure(e);
                            }
                        }
                    }
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }

                MainListeners.Listener listener = MainListeners.listener;
                if (listener != null) {
                    listener.onConnected();
                }
            }


        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MainListeners.Listener listener;
        // Only request code 1001, the VPN permission request, is handled; -1 is RESULT_OK. On any
        // other result the pending connection is cancelled and a short toast (duration 0) explains
        // that permission is needed.
        if (requestCode == 1001) {
            if (resultCode == -1) {
                listener = MainListeners.listener;
                if (listener != null) {
                    listener.onDisconnected();
                }
            } else {
                VpnConnector instance = VpnConnector.instance;
                if (instance != null) {
                    instance.cancel();
                }

                Toast.makeText(this.getApplicationContext(), (CharSequence) this.getString(R.string.vpn_permission_required), 0).show();
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // The checks run in order: the global handler may consume the press; otherwise an open
        // drawer closes, then a fragment such as the bottom sheet's TargetsFrag is popped, and
        // only then does default back handling run.
        BackPressHandler backPressHandler = Dispatchers.backPressHandler;
        if (backPressHandler != null) {
            boolean handled = backPressHandler.handleBackPress();
            if (handled) {
                return;
            }
        }

        // The start-side drawer closes first when it is open.
        if (drawer != null && drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawers();
        } else {
            if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                this.getSupportFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModLoader.Mod(this);
        ctx = this;


        // The shared state is filled before the layout and presenter exist. A fresh dialog list
        // replaces the one that release set to null.
        MainActivityState.activity = this;
        MainActivityState.dialogs = new ArrayList<>();
        MainActivityState.notifier = new ShareDialog(this);
        MainActivityState.adManager = new AdManager(this);

        setContentView(R.layout.activity_main);
        this.drawer = (DrawerLayout) this.findViewById(R.id.drawer);
        final ViewGroup bottomSheet = (ViewGroup) this.findViewById(R.id.frag_container_bottom_sheet);
        // Built after the drawer lookup, because the presenter keeps the drawer. Its constructor
        // also starts the ads SDK and creates the init job.
        presentor = new MainActivityPresenter(this, drawer);
        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.main_bg_color));
        this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.main_bg_color));
        // The sheet starts moved down by Dimens.bottomSheetOffset; the sheet listener below slides
        // it to 0 and back.
        bottomSheet.setTranslationY(Dimens.bottomSheetOffset);
        Context context = ctx;
        // ctx was assigned a few lines earlier, so this throw does not happen here.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ctx");
            throw null;
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        new NavDrawerController(context, this, drawer, fragmentManager);
        // The toolbar button opens the drawer.
        this.findViewById(R.id.toolbar_menu).setOnClickListener(v -> new MainActivityCallback(0, this).invoke());


        // Handles the launching intent too, so a launch from a notification takes effect at once.
        handleIntent(this.getIntent());
        if (AppLaunch.firstLaunch) {
            AppUtils.getDefaultPrefs(this.getApplicationContext()).edit().putBoolean("first_launch", false).apply();
        }

        ConnectionEvents.register(Dispatchers.vpnPermissionEvents, this, new VpnPermissionCallback() {
            @Override
            public final void prepareVPNService() {
                Context context = MainActivity.this.ctx;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ctx");
                    throw null;
                }
                // The result comes back to onActivityResult under request code 1001.
                // With the permission already given there is nothing to ask, and it goes on as granted.
                Intent intent = VpnService.prepare(context);
                if (intent == null) {
                    // RESULT_OK is -1, which is what onActivityResult checks for under code 1001.
                    MainActivity.this.onActivityResult(1001, RESULT_OK, null);
                } else {
                    MainActivity.this.startActivityForResult(intent, 1001);
                }
            }
        });
        ConnectionEvents.register(Dispatchers.serverSheet, this, new BottomSheetListener() {
            @Override
            public final void onVisibilityChanged(boolean isVisible) {
                ViewPropertyAnimator animator;
                if (isVisible) {
                    // Each time the sheet is shown, a new TargetsFragment is added and pushed on
                    // the back stack, so a back press can pop it.
                    FragmentTransaction transaction = MainActivity.this.getSupportFragmentManager().beginTransaction();
                    transaction.add(bottomSheet.getId(), new TargetsFragment(), "TargetsFrag");
                    transaction.addToBackStack("TargetsFrag");
                    transaction.commit();
                    // Showing and hiding both animate over 200 ms with the same interpolator and
                    // differ only in the target translation.
                    animator = bottomSheet.animate()
                            .setDuration(200L)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .translationY(0.0F);
                } else {
                    animator = bottomSheet.animate()
                            .translationY(Dimens.bottomSheetOffset)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setDuration(200L);
                }
                animator.start();
            }

            @Override
            public final void onStopClicked() {
            }

            @Override
            public final void onDismissed() {
            }
        });
    }

    @Override
    public final void onDestroy() {
        MainActivityPresenter presenter = this.presentor;
        if (presenter != null) {
            // Marks every shared loader as loading and not showing and empties its slots. Both
            // static collections are then cleared, so a new activity starts with no loaders or
            // shown times.
            for (AdRequest loader : AdManager.adLoaders) {
                loader.loading = true;
                loader.showing = false;
                loader.resetSlots();
            }
            AdManager.adLoaders.clear();
            AdManager.shownTimes.clear();
            AsyncJob job = presenter.initJob;
            if (job != null) {
                job.cancel("");
            }
        }

        try {
            // A failure during release is swallowed, so super.onDestroy still runs.
            MainActivityState.Releaser.release();
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Cleared before any other step, so code running from here on sees the activity as hidden.
        MainActivityState.isVisible = false;
        MainActivityPresenter presenter = this.presentor;
        if (presenter != null) {
            AdsSettings settings = AppContext.adsSettings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adsSettings");
                throw null;
            }
            settings.prefs.getBoolean("show_ads", false);
            VpnConnector vpn = VpnConnector.instance;
            if (vpn != null) {
                AdsSettings adsSettings = AppContext.adsSettings;
                if (adsSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adsSettings");
                    throw null;
                }
                // Ads are enabled, a connect is pending or under way, no suppression tunnel is
                // active and no ad skip is set. In that case leaving the app aborts the
                // connection: the user sees a toast, the ad dialog closes, the event is logged,
                // the connector is cancelled and the app exits.
                if (adsSettings.prefs.getBoolean("show_ads", false)
                        && (AdSessionState.connectPending || vpn.stateManager.isConnecting())
                        && !SuppressionVpnTunnelHelper.active && !AdSessionState.skipNextAd) {
                    // The app is left while a connection is still being set up
                    Context activity = presenter.activity;
                    String message = activity.getString(R.string.exit_suppress_message);
                    AppUtils.showToast(activity, message, true);
                    ConnectDialog connectDialog = MainActivityState.adHandle;
                    if (connectDialog != null) {
                        connectDialog.dismiss();
                    }
                    FirebaseAnalytics analytics = App.fa;
                    if (analytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fa");
                        throw null;
                    }
                    Bundle params = new Bundle();
                    params.putString("cancel_connect", "user closed app before connect");
                    analytics.logEvent("ad_events", params);
                    vpn.cancel();
                    AppUtils.exitApp(presenter.activity);
                } else if (!AdSessionState.skipNextAd && !AdSessionState.adShowing) {
                    // Set when any loader is currently showing; in that case no new ad load
                    // starts.
                    boolean anyLoading = false;
                    for (AdRequest loader : AdManager.adLoaders) {
                        if (loader.showing) {
                            anyLoading = true;
                            break;
                        }
                    }
                    if (!anyLoading) {
                        AdsSettings showSettings = AppContext.adsSettings;
                        if (showSettings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adsSettings");
                            throw null;
                        }
                        // The same flags are checked again before a load, together with the ads
                        // setting.
                        if (showSettings.prefs.getBoolean("show_ads", false)
                                && !AdSessionState.adShowing && !AdSessionState.skipNextAd && !SuppressionVpnTunnelHelper.active) {
                            if (MainActivityState.adManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adManager");
                                throw null;
                            }
                            boolean hasAppOpenAd = false;
                            for (AdRequest loader : AdManager.adLoaders) {
                                // The non-short-circuit | calls hasReadyAd on every loader, even
                                // one that is already showing. Only loaders tagged "AppOpenAd"
                                // count.
                                if ((loader.showing | loader.hasReadyAd()) && Intrinsics.areEqual(loader.tag, "AppOpenAd")) {
                                    hasAppOpenAd = true;
                                    break;
                                }
                            }
                            if (hasAppOpenAd) {
                                AdManager.AdDebugger.log("AppOpen is already running or has ad .... return :)");
                            } else {
                                AdManager.AdDebugger.log("Start Loading AppOpenAd @@@#");
                                AdManager adManager = MainActivityState.adManager;
                                if (adManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adManager");
                                    throw null;
                                }
                                // The new loader uses the "AppOpenAd" tag that the check above
                                // looks for, so a later pause sees it and does not start a second
                                // load.
                                AdRequest.startColdLoadWithDefaults(adManager.createLoader(), "AppOpenAd", 60000L, null, null, 26);
                            }
                        }
                    }
                }
            }
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        // Set before the ad check, which is the reverse of the order in onPause.
        MainActivityState.isVisible = true;
        if (this.presentor != null) {
            // A pending skipNextAd is used up here: when it is set, or a suppression tunnel is
            // active, the flag is cleared instead of showing previous ads.
            if (!AdSessionState.skipNextAd && !SuppressionVpnTunnelHelper.active) {
                AdManager.AdDebugger.showPreviousAds();
            } else {
                AdSessionState.skipNextAd = false;
            }
        }

        // Clears notification id 1 whenever the screen comes back.
        NotificationManagerCompat.from(this).cancel(1);

        // A listener failure is swallowed, so super.onResume still runs.
        try {
            MainListeners.Listener listener = MainListeners.listener;
            if (listener != null) {
                listener.onPending();
            }
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }

        super.onResume();
    }

    public MainActivity() {
        System.currentTimeMillis();
    }

    @Override
    public final void onNewIntent(Intent cur) {
        // Throws when the intent is null. The intent is handled before super.onNewIntent runs.
        Intrinsics.checkNotNullParameter(cur, "cur");
        handleIntent(cur);

        super.onNewIntent(cur);
    }
}
