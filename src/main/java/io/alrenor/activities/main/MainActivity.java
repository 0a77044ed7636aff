/*
 * Hosts the main screen and points AdsManager's static state at it: a fresh dialog list, a dialog
 * helper and the connect and disconnect interstitial ads. onCreate sizes the navigation drawer,
 * parks the bottom sheet below its resting place, builds the NavigationManager and passes the
 * launch intent to handleIntent, which onNewIntent also uses. Listeners on AdCacheHolder events
 * handle the rest. A permission request starts the VPN prepare flow, whose result comes back to
 * onActivityResult under code 1001, and bottom-sheet events slide TargetsFragment in and out.
 * onPause may cancel a connection still waiting on an unseen connect ad, onResume hands over a
 * pending ad and resumes the connector, and onDestroy releases AdsManager.
 */
package io.alrenor.activities.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.VpnService;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import app.core.AppSettings;
import app.core.activity.BaseActivity;
import app.core.activity.main.AdsManager;
import app.core.activity.main.DrawerController;
import app.core.ads.AdsSettings;
import app.core.ads.InterstitialAd;
import app.core.connection.ConnectionController;
import app.core.events.AdCacheHolder;
import app.core.events.BackHandler;
import app.core.events.ConnectionType;
import app.core.events.Events;
import app.core.events.ExtendTimeListener;
import app.core.events.PermissionRequest;
import app.core.events.VpnState;
import app.core.events.VpnStateListener;
import app.core.feature.connect.AdEventHub;
import app.core.feature.dialogs.ActivityDialogs;
import app.core.feature.navigation.NavigationManager;
import app.core.feature.targets.TargetsFragment;
import app.core.launch.LaunchState;
import app.core.util.ErrorLogger;
import app.core.util.Logger;
import app.core.util.tracking.AdFlags;
import app.core.util.tracking.Analytics;
import app.core.util.ui.Dimens;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.alrenor.R;
import io.alrenor.common.AsyncJob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MainActivity extends BaseActivity {
    /**
     * Map from view id to the view found for it, created on first use by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Set to this activity at the start of onCreate; each read checks it and throws an
     * uninitialized-property exception named "ctx" if it is still null.
     */
    public Context appContext;
    /**
     * Created in onCreate; onDestroy cancels its job only when both the controller and the job are
     * non-null.
     */
    public DrawerController drawerController;
    public NavigationManager navController;

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 1001 is the request code the permission listener passes with the VpnService.prepare
        // intent, and -1 is Activity.RESULT_OK. On OK the connector connects if one is registered;
        // any other result shows a short toast, and other request codes only reach super.
        if (i == 1001) {
            if (i2 == -1) {
                AdEventHub.Connector connector = AdEventHub.connector;
                if (connector != null) {
                    connector.connect();
                    return;
                }
                return;
            }
            Toast.makeText(getApplicationContext(), getString(R.string.vpn_permission_required), 0).show();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press is taken by the first of four steps that applies: AdCacheHolder's back
        // handler returning true, then the drawer branch, then the fragment back stack, and only
        // then s.a().
        AdCacheHolder adCacheHolder = AdCacheHolder.INSTANCE;
        BackHandler backHandler = AdCacheHolder.backHandler;
        if (backHandler != null && backHandler.handleBack()) {
            return;
        }
        DrawerLayout drawerLayout = (DrawerLayout) _$_findCachedViewById(R.id.drawer);
        // 8388611 == Gravity.START
        View drawerView = drawerLayout.d(8388611);
        // When d finds a drawer view and l returns true for it, c(false) is called on the drawer
        // and the press ends here; a null view skips this branch.
        if (drawerView != null ? drawerLayout.l(drawerView) : false) {
            ((DrawerLayout) _$_findCachedViewById(R.id.drawer)).c(false);
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // With at least one back stack entry, W() is called on the fragment manager; an empty
        // stack falls through to s.a().
        if (supportFragmentManager.getBackStackEntryCount() > 0) {
            getSupportFragmentManager().W();
            return;
        }
        s.a();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.appContext = this;
        List<AlertDialog> dialogs = AdsManager.dialogs;
        // These static assignments replace whatever an earlier MainActivity left in AdsManager, so
        // other code reaching AdsManager now works with this instance.
        AdsManager.activity = this;
        AdsManager.dialogs = new ArrayList<>();
        AdsManager.activityDialogs = new ActivityDialogs(this);
        AdsManager.disconnectAd = new InterstitialAd(this, "YOUR_DISCONNECT_AD_UNIT_ID", "DisconnectAd");
        AdsManager.connectAd = new InterstitialAd(this, "YOUR_CONNECT_AD_UNIT_ID", "ConnectAd");
        setContentView(R.layout.activity_main);
        DrawerLayout drawerLayout = (DrawerLayout) _$_findCachedViewById(R.id.drawer);
        this.drawerController = new DrawerController(this, drawerLayout);
        NavigationView navigationView = (NavigationView) _$_findCachedViewById(R.id.nav);
        NavigationView navigationView2 = (NavigationView) _$_findCachedViewById(R.id.nav);
        ViewGroup.LayoutParams layoutParams = navigationView2.getLayoutParams();
        Resources resources = getResources();
        // The drawer takes 70% of the screen width, truncated by the int cast; for example 1080 px
        // gives 756 px.
        layoutParams.width = (int) (((float) resources.getDisplayMetrics().widthPixels) * 0.7f);
        navigationView.setLayoutParams(layoutParams);
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.frag_container_bottom_sheet);
        Dimens dimens = Dimens.INSTANCE;
        // The bottom sheet starts shifted down by bottomSheetHeight, and the bottom-sheet listener
        // animates it between this offset and 0.
        frameLayout.setTranslationY(Dimens.bottomSheetHeight);
        Context context = this.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ctx");
            throw null;
        }
        View navInclude = _$_findCachedViewById(R.id.navInclude);
        DrawerLayout drawerLayout2 = (DrawerLayout) _$_findCachedViewById(R.id.drawer);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.navController = new NavigationManager(context, this, navInclude, drawerLayout2, supportFragmentManager);
        Intent intent = getIntent();
        // The launch intent goes through the same handleIntent as intents delivered later, so
        // notification actions also work when they start the activity.
        handleIntent(intent);
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.toolbar_menu);
        // Tapping the toolbar menu icon runs MainActivityCallback with action 0, which opens the
        // start drawer.
        Logger.onClick(imageView, 0L, new MainActivityCallback(0, this), 1);
        // On a first launch, first_launch is stored as false in the preferences from
        // Logger.getPreferences.
        if (LaunchState.firstLaunch) {
            Context applicationContext2 = getApplicationContext();
            CoroutineExceptionHandler exceptionHandler = Logger.exceptionHandler;
            Logger.getPreferences(applicationContext2, null, 2).edit().putBoolean("first_launch", false).apply();
        }
        AdCacheHolder adCacheHolder = AdCacheHolder.INSTANCE;
        Events.observe(AdCacheHolder.permissionEvent, p, null, new PermissionRequest() {
            @Override
            public void onRequest() {
                Context context2 = MainActivity.this.appContext;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ctx");
                    throw null;
                }
                Intent prepare = VpnService.prepare(context2);
                // Request code 1001 routes the user's answer back to onActivityResult, which
                // connects on success.
                MainActivity.this.startActivityForResult(prepare, 1001);
            }
        }, 2, null);
        Events.observe(AdCacheHolder.bottomSheetEvent, p, null, new VpnStateListener() {
            @Override
            public void onProgress(int i, int i2, ConnectionType type) {
            }

            @Override
            public void onChanged(boolean z) {
                ViewPropertyAnimator viewPropertyAnimator;
                // On true, the transaction is given the container id, a new TargetsFragment and
                // the tag "TargetsFrag", and the container then slides to translationY 0 over 200
                // ms with accelerate-decelerate easing. On false, the container only slides back
                // to bottomSheetHeight over the same 200 ms, without touching the fragment.
                if (z) {
                    FragmentManager fragmentManager = MainActivity.this.getSupportFragmentManager();
                    k.n.b.a transaction = new k.n.b.a(fragmentManager);
                    FrameLayout container = (FrameLayout) MainActivity.this._$_findCachedViewById(R.id.frag_container_bottom_sheet);
                    transaction.g(container.getId(), new TargetsFragment(), "TargetsFrag", 1);
                    transaction.c("TargetsFrag");
                    transaction.d();
                    viewPropertyAnimator = ((FrameLayout) MainActivity.this._$_findCachedViewById(R.id.frag_container_bottom_sheet)).animate()
                            .setDuration(200L).setInterpolator(new AccelerateDecelerateInterpolator())
                            .translationY(0.0f);
                } else {
                    ViewPropertyAnimator animate = ((FrameLayout) MainActivity.this._$_findCachedViewById(R.id.frag_container_bottom_sheet)).animate();
                    Dimens dimens2 = Dimens.INSTANCE;
                    viewPropertyAnimator = animate.translationY(Dimens.bottomSheetHeight).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(200L);
                }
                viewPropertyAnimator.start();
            }

            @Override
            public void onCleared() {
            }
        }, 2, null);
    }

    @Override
    public void onDestroy() {
        DrawerController drawerController2 = this.drawerController;
        if (drawerController2 != null) {
            AsyncJob job = drawerController2.job;
            if (job != null) {
                job.cancel(null);
            }
        }
        // A failure in AdsManager.release is logged instead of thrown, so super.onDestroy still
        // runs.
        try {
            AdsManager adsManager = AdsManager.INSTANCE;
            AdsManager.release();
        } catch (Throwable th) {
            ErrorLogger.failure(th);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent cur) {
        // Notification actions that arrive while the activity exists are handled like those on the
        // launch intent.
        handleIntent(cur);
        super.onNewIntent(cur);
    }

    @Override
    public void onPause() {
        AdsManager adsManager = AdsManager.INSTANCE;
        List<AlertDialog> dialogs = AdsManager.dialogs;
        ConnectionController controller = ConnectionController.current;
        if (controller != null) {
            AdsSettings adsSettings = AppSettings.adsSettings;
            if (adsSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adsSettings");
                throw null;
            }
            // The connection is cancelled only when a controller exists, ads are enabled, the
            // state is connecting, the connect ad is pending and AdFlags.adShown is false. It then
            // logs an error, records an "ad_events" analytics event with cancel_connect, and
            // cancels before super.onPause runs. An unset adsSettings or analytics instance throws
            // an uninitialized-property exception.
            if (adsSettings.isEnabled() && controller.state.isConnecting()) {
                InterstitialAd connectAd = AdsManager.connectAd;
                if (connectAd != null && connectAd.pending && !AdFlags.adShown) {
                    Logger.logError("ConnectorError: " + "VPN auto canceled cause user didn't see ads");
                    FirebaseAnalytics analytics = Analytics.firebaseAnalytics;
                    if (analytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fa");
                        throw null;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("cancel_connect", "user closed app before connect");
                    analytics.logEvent("ad_events", bundle);
                    controller.cancel();
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        AdsManager adsManager = AdsManager.INSTANCE;
        List<AlertDialog> dialogs = AdsManager.dialogs;
        l.g.b.c.a.b0.a pendingAd = AdsManager.pendingAd;
        if (pendingAd != null) {
            pendingAd.d(this);
        }
        // The field is cleared even when it was already null, so a pending ad is given to d(this)
        // once and not again on the next resume.
        AdsManager.pendingAd = null;
        // A failure in connector.resume is logged so that super.onResume still runs.
        try {
            AdEventHub.Connector connector = AdEventHub.connector;
            if (connector != null) {
                connector.resume();
            }
        } catch (Throwable th) {
            ErrorLogger.failure(th);
        }
        super.onResume();
    }

    public final void handleIntent(Intent intent) {
        String stringExtra = intent.getStringExtra("action");
        // For EXTEND_TIME_NOTIF, each registered extend-time listener is called in iteration
        // order, and the method then goes on to the later checks.
        if (Intrinsics.areEqual("EXTEND_TIME_NOTIF", stringExtra)) {
            AdCacheHolder adCacheHolder = AdCacheHolder.INSTANCE;
            Iterable listeners = AdCacheHolder.extendTimeListeners.listeners;
            ArrayList list = new ArrayList<>(ErrorLogger.sizeOrDefault(listeners, 10));
            for (ExtendTimeListener listener : (Iterable<ExtendTimeListener>) listeners) {
                listener.onExtendTime();
                list.add(Unit.INSTANCE);
            }
        }
        // For CONNECT_FROM_OPTIMAL_NOTIF, a Connected controller is disconnected first, then
        // cancelled and reset to Ready. After 200 ms RefreshCallback notifies the optimal-connect
        // listeners. The early return means the disconnect extra is not checked for this action.
        if (Intrinsics.areEqual("CONNECT_FROM_OPTIMAL_NOTIF", stringExtra)) {
            ConnectionController controller = ConnectionController.current;
            if (controller != null) {
                if (controller.state.value == VpnState.Connected) {
                    controller.disconnect(true);
                }
                controller.cancel();
                controller.state.set(VpnState.Ready);
            }
            Logger.runDelayed(200L, RefreshCallback.INSTANCE);
            return;
        }
        // This branch is keyed on the extra being present, whatever the action. Each dialog is
        // dismissed in its own try, so one failure does not stop the others. A failure around the
        // loop is logged, and connector.disconnect runs in both cases.
        if (intent.hasExtra("io.ovpn.DISCONNECT_VPN")) {
            try {
                AdsManager adsManager = AdsManager.INSTANCE;
                Iterable dialogs = AdsManager.dialogs;
                if (dialogs != null) {
                    ArrayList list = new ArrayList<>(ErrorLogger.sizeOrDefault(dialogs, 10));
                    for (AlertDialog dialog : (Iterable<AlertDialog>) dialogs) {
                        Object result;
                        try {
                            dialog.dismiss();
                            result = Unit.INSTANCE;
                        } catch (Throwable th) {
                            result = ErrorLogger.failure(th);
                        }
                        list.add(new o.f(result));
                    }
                }
            } catch (Throwable th2) {
                ErrorLogger.failure(th2);
            }
            AdEventHub.Connector connector = AdEventHub.connector;
            if (connector != null) {
                connector.disconnect();
            }
        }
    }

    public MainActivity() {
        System.currentTimeMillis();
    }

    /**
     * For example, the first call for R.id.drawer runs findViewById and stores the result, and
     * later calls return the stored view. A null result is stored too, but it fails the non-null
     * check, so the lookup repeats on each call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
