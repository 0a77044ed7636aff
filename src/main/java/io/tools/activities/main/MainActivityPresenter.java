/*
 * Helper that MainActivity.onCreate builds once per activity. It keeps the activity and drawer,
 * sets the OpenVPN notification title and icon, starts the Mobile Ads SDK, and wraps InitTask in
 * an AsyncJob whose errors go to JobCallback. MainActivity reads activity in onPause to show its
 * toast and exit, and cancels initJob in onDestroy.
 */
package io.tools.activities.main;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.MobileAds;

import de.blinkt.openvpn.core.OpenVPNService;

import io.alrenor.R;

import kotlin.jvm.internal.Intrinsics;

import shared.helpers.AsyncJob;

import startup.InitListener;
import startup.InitTask;
import startup.JobCallback;

public final class MainActivityPresenter {
    public final AppCompatActivity activity;
    public final View drawer;
    public final String logPrefix;
    /**
     * Held so that MainActivity.onDestroy can cancel it.
     */
    public AsyncJob initJob;

    public MainActivityPresenter(AppCompatActivity activity, DrawerLayout drawer) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.drawer = drawer;
        this.logPrefix = "MainActivityPresenter: ";

        // These are static fields on OpenVPNService, so the values apply to every notification the
        // service shows afterwards.
        OpenVPNService.notification_title = "MiniFox VPN";
        OpenVPNService.notif_small_icon = R.drawable.ic_notif;

        // Mobile Ads SDK initialization
        // Only the first call starts the SDK; later listeners are told at once.
        MobileAds.initialize(activity, new InitListener());

        AsyncJob initJob = new AsyncJob(new InitTask(this, null));

        initJob.setOnError(new JobCallback(this));
        this.initJob = initJob;
    }
}
