package io.tools.activities.main;

import Hub.ModLoader;

import a0.y0_2;

import ads.AdLoader;
import ads.AdManager;
import ads.AdsSettings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsHolder;

import b8.f_2;

import base.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import config.AppContext;

import app.dialogs.ConnectDialog;
import app.dialogs.ShareDialog;

import events.BackPressHandler;
import events.BottomSheetListener;
import events.ConnectionEvents;
import events.ConnectionListener;
import events.ConnectionState;
import events.ConnectionTargetType;
import events.Dispatchers;
import events.VpnPermissionCallback;

import io.alrenor.R;

import io.tools.fragments.main.MainListeners;

import java.util.ArrayList;
import java.util.List;

import launch.AppLaunch;

import app.navigation.NavDrawerController;

import shared.helpers.AsyncJob;

import state.AdSessionState;

import suppression.AdSuppressor;

import app.ping.TargetsFragment;

import ui.Dimens;

import utils.AppUtils;

import app.connector.VpnConnector;

import za.i_2;

public final class MainActivity extends BaseActivity {
    public Context ctx;
    public MainActivityPresenter presentor;
    public DrawerLayout drawer;

    /**
     * Static so onCreate and onNewIntent share one path; the action extra and the intent action
     * are checked separately.
     */
    public static void handleIntent(Intent intent) {
        String action = intent.getStringExtra("action");
        // Every connection listener is told, in list order, when the extend-time notification is
        // tapped.
        if (i_2.a("EXTEND_TIME_NOTIF", action)) {
            for (ConnectionListener listener : (ArrayList<ConnectionListener>) Dispatchers.connectionListeners.items) {
                listener.onEvent();
            }
        }


        // Drops any live connection and resets the state to Ready before the close-ads listeners
        // fire 200 ms later.
        if (i_2.a("CONNECT_FROM_OPTIMAL_NOTIF", action)) {
            VpnConnector vpn = VpnConnector.instance;
            if (vpn != null) {
                if (vpn.stateManager.state == ConnectionState.Connected) {
                    vpn.disconnect(true);
                }

                vpn.cancel();
                vpn.stateManager.setState(ConnectionState.Ready);
            }

            long delay = 200L;
            AppUtils.postDelayed(delay, CloseAdsAction.INSTANCE);

        } else {
            // Only checked when the optimal-connect action did not match; each dialog is dismissed
            // on its own so one failure does not stop the rest.
            if (i_2.a("io.ovpn.DISCONNECT_VPN", intent.getAction())) {
                try {
                    List<AlertDialog> dialogs = MainActivityState.dialogs;
                    if (dialogs != null) {
                        for (AlertDialog dialog : dialogs) {
                            try {
                                dialog.dismiss();
                            } catch (Throwable e) {
                                f_2.i(e);
                            }
                        }
                    }
                } catch (Throwable e) {
                    f_2.i(e);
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
        // 1001 is the request code used when asking for VPN permission in onCreate; -1 is
        // RESULT_OK.
        if (requestCode == 1001) {
            if (resultCode == -1) {
                listener = MainListeners.listener;
                if (listener != null) {
                    listener.onDisconnected();
                }
            } else {
                // Permission refused: the pending connect is cancelled and the user is told why.
                VpnConnector instance = VpnConnector.instance;
                if (instance != null) {
                    instance.cancel();
                }

                Toast.makeText(this.getApplicationContext(), (CharSequence) this.getString(R.string.vpn_permission_required), 0).show();
            }
        }

    }

    /**
     * Order matters: a registered handler gets first refusal, then an open drawer closes, then the
     * fragment back stack pops, and only then the activity finishes.
     */
    @Override
    public final void onBackPressed() {
        BackPressHandler backPressHandler = Dispatchers.backPressHandler;
        if (backPressHandler != null) {
            boolean handled = backPressHandler.handleBackPress();
            if (handled) {
                return;
            }
        }

        // 8388611 is Gravity.START, so this looks up the start-side drawer.
        View drawerView = drawer.d(8388611);
        if (drawerView != null && DrawerLayout.k(drawerView)) {
            if (drawer != null) {
                drawer.c(false);
            }
        } else {
            ArrayList<BackStackRecord> backStack = this.o().d;
            if (backStack != null && backStack.size() > 0) {
                this.o().P();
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


        // Shared state is rebuilt on each create because onDestroy nulls it through the releaser.
        MainActivityState.activity = this;
        MainActivityState.dialogs = new ArrayList<>();
        MainActivityState.notifier = new ShareDialog(this);
        MainActivityState.adManager = new AdManager(this);

        setContentView(R.layout.activity_main);
        this.drawer = (DrawerLayout) this.findViewById(R.id.drawer);
        final ViewGroup bottomSheet = (ViewGroup) this.findViewById(R.id.frag_container_bottom_sheet);
        presentor = new MainActivityPresenter(this, drawer);
        this.getWindow().setStatusBarColor(b0.a_2.b(this, R.color.main_bg_color));
        this.getWindow().setNavigationBarColor(b0.a_2.b(this, R.color.main_bg_color));
        // The bottom sheet starts pushed down by the offset and is slid in when it is made
        // visible.
        bottomSheet.setTranslationY(Dimens.bottomSheetOffset);
        Context context = ctx;
        if (context == null) {
            i_2.k("ctx");
            throw null;
        }

        FragmentManager fragmentManager = this.o();
        new NavDrawerController(context, this, drawer, fragmentManager);


        // The launch intent goes through the same handling as later ones delivered to onNewIntent.
        handleIntent(this.getIntent());
        if (AppLaunch.isFirstLaunch) {
            AppUtils.getPrefs(this.getApplicationContext()).edit().putBoolean("first_launch", false).apply();
        }

        ConnectionEvents.subscribe(Dispatchers.vpnPermissionEvents, x, new VpnPermissionCallback() {
            @Override
            public final void prepareVPNService() {
                Context context = MainActivity.this.ctx;
                if (context == null) {
                    i_2.k("ctx");
                    throw null;
                }
                // The result comes back to onActivityResult under request code 1001.
                Intent intent = VpnService.prepare(context);
                MainActivity.this.startActivityForResult(intent, 1001);
            }

            @Override
            public final void onDenied() {
            }
        }, 2);
        ConnectionEvents.subscribe(Dispatchers.bottomSheetEvents, x, new BottomSheetListener() {
            @Override
            public final void onVisibilityChanged(boolean isVisible) {
                ViewPropertyAnimator animator;
                // Showing adds the targets fragment to the back stack so back pops it; both
                // directions animate over 200 ms.
                if (isVisible) {
                    BackStackRecord transaction = new BackStackRecord(MainActivity.this.o());
                    transaction.g(bottomSheet.getId(), new TargetsFragment(), "TargetsFrag", 1);
                    transaction.c("TargetsFrag");
                    transaction.e();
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
            public final void onShown() {
            }

            @Override
            public final void onHidden() {
            }

            @Override
            public final void onSlide(int position, int button, ConnectionTargetType targetType) {
            }
        }, 2);
    }

    /**
     * Ad loaders are flagged cancelled before destroy, and the lists are cleared, so none keeps
     * loading after the screen is gone.
     */
    @Override
    public final void onDestroy() {
        MainActivityPresenter presenter = this.presentor;
        if (presenter != null) {
            for (Object item : AdManager.loaders) {
                AdLoader loader = (AdLoader) item;
                loader.cancelled = true;
                loader.isLoading = false;
                loader.destroy();
            }
            AdManager.loaders.clear();
            AdManager.queue.clear();
            AsyncJob job = presenter.initJob;
            if (job != null) {
                job.cancel("");
            }
        }

        // Release errors are only logged so super.onDestroy always runs.
        try {
            MainActivityState.Releaser.release();
        } catch (Throwable e) {
            f_2.i(e);
        }

        super.onDestroy();
    }

    /**
     * Leaving the app while a connect is pending and ads are on, not suppressed or skipped,
     * cancels the connect and exits the app; otherwise an app-open ad may be preloaded.
     */
    @Override
    public final void onPause() {
        MainActivityState.isVisible = false;
        MainActivityPresenter presenter = this.presentor;
        if (presenter != null) {
            AdsSettings settings = AppContext.adsSettings;
            if (settings == null) {
                i_2.k("adsSettings");
                throw null;
            }
            settings.prefs.getBoolean("show_ads", false);
            VpnConnector vpn = VpnConnector.instance;
            if (vpn != null) {
                AdsSettings adsSettings = AppContext.adsSettings;
                if (adsSettings == null) {
                    i_2.k("adsSettings");
                    throw null;
                }
                if (adsSettings.prefs.getBoolean("show_ads", false)
                        && (AdSessionState.connectPending || vpn.stateManager.isInProgress())
                        && !AdSuppressor.active && !AdSessionState.skipNextAd) {
                    // The app is left while a connection is still being set up
                    Context activity = presenter.activity;
                    String message = activity.getString(R.string.exit_suppress_message);
                    AppUtils.showToast(activity, message, true);
                    ConnectDialog connectDialog = MainActivityState.adHandle;
                    if (connectDialog != null) {
                        connectDialog.cancel();
                    }
                    FirebaseAnalytics analytics = AnalyticsHolder.fa;
                    if (analytics == null) {
                        i_2.k("fa");
                        throw null;
                    }
                    y7.a_2 params = new y7.a_2();
                    params.a("cancel_connect", "user closed app before connect");
                    analytics.a(params.a, "ad_events");
                    vpn.cancel();
                    AppUtils.exitApp(presenter.activity);
                } else if (!AdSessionState.skipNextAd && !AdManager.Companion.isAdShowing()) {
                    boolean anyLoading = false;
                    for (Object item : AdManager.loaders) {
                        if (((AdLoader) item).isLoading) {
                            anyLoading = true;
                            break;
                        }
                    }
                    if (!anyLoading) {
                        AdsSettings showSettings = AppContext.adsSettings;
                        if (showSettings == null) {
                            i_2.k("adsSettings");
                            throw null;
                        }
                        if (showSettings.prefs.getBoolean("show_ads", false)
                                && !AdManager.Companion.isAdShowing() && !AdSessionState.skipNextAd && !AdSuppressor.active) {
                            if (MainActivityState.adManager == null) {
                                i_2.k("adManager");
                                throw null;
                            }
                            boolean hasAppOpenAd = false;
                            for (Object item : AdManager.loaders) {
                                AdLoader loader = (AdLoader) item;
                                // Non-short-circuit OR: a loader already loading or holding an
                                // app-open ad blocks starting another.
                                if ((loader.isLoading | loader.hasAd()) && i_2.a(loader.type, "AppOpenAd")) {
                                    hasAppOpenAd = true;
                                    break;
                                }
                            }
                            if (hasAppOpenAd) {
                                AdManager.Companion.log("AppOpen is already running or has ad .... return :)");
                            } else {
                                AdManager.Companion.log("Start Loading AppOpenAd @@@#");
                                AdManager adManager = MainActivityState.adManager;
                                if (adManager == null) {
                                    i_2.k("adManager");
                                    throw null;
                                }
                                // 60000 ms is passed with the "AppOpenAd" type.
                                AdLoader.load(adManager.createLoader(), "AppOpenAd", 60000L, null, null, 26);
                            }
                        }
                    }
                }
            }
        }

        super.onPause();
    }

    /**
     * A skip flag consumes one resume without resuming ads and is then cleared.
     */
    @Override
    public final void onResume() {
        MainActivityState.isVisible = true;
        if (this.presentor != null) {
            if (!AdSessionState.skipNextAd && !AdSuppressor.active) {
                AdManager.Companion.resume();
            } else {
                AdSessionState.skipNextAd = false;
            }
        }

        // Clears notification id 1 whenever the screen comes back to the front.
        new y0_2(this).b.cancel(null, 1);

        try {
            MainListeners.Listener listener = MainListeners.listener;
            if (listener != null) {
                listener.onPending();
            }
        } catch (Throwable e) {
            f_2.i(e);
        }

        super.onResume();
    }

    public MainActivity() {
        System.currentTimeMillis();
    }

    @Override
    public final void onNewIntent(Intent cur) {
        i_2.f("cur", cur);
        handleIntent(cur);

        super.onNewIntent(cur);
    }
}
