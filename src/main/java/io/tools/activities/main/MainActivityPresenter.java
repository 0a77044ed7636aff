package io.tools.activities.main;

import android.os.RemoteException;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import de.blinkt.openvpn.core.OpenVPNService;

import f.g_2;

import io.alrenor.R;

import shared.helpers.AsyncJob;

import startup.InitListener;
import startup.InitTask;
import startup.JobCallback;

import v4.k2_2;
import v4.l2_2;
import v4.n2_2;
import v4.o2_2;
import v4.p;

import y5.a10;
import y5.cr;
import y5.ls;
import y5.n90;
import y5.rq;
import y5.v90;

import za.i_2;

/**
 * Built in MainActivity.onCreate; sets the VPN notification text and icon, starts ads SDK setup
 * once, and creates the init job.
 */
public final class MainActivityPresenter {
    public final g_2 activity;
    public final View drawer;
    public final String logPrefix;
    public AsyncJob initJob;

    public MainActivityPresenter(g_2 activity, DrawerLayout drawer) {
        i_2.f("activity", activity);
        this.activity = activity;
        this.drawer = drawer;
        this.logPrefix = "MainActivityPresenter: ";

        OpenVPNService.notification_title = "MiniFox VPN";
        OpenVPNService.notif_small_icon = R.drawable.ic_notif;

        // Mobile Ads SDK initialization
        InitListener initListener = new InitListener();
        o2_2 settingManager = o2_2.b();
        boolean startInit = false;
        // Only the first caller starts setup; callers arriving while it runs are queued, and
        // callers arriving after it is done get the status right away.
        synchronized (settingManager.a) {
            if (settingManager.c) {
                settingManager.b.add(initListener);
            } else if (!settingManager.d) {
                settingManager.c = true;
                settingManager.b.add(initListener);
                startInit = true;
            } else {
                initListener.a(settingManager.a());
            }
        }
        // Setup runs outside the first lock so queued listeners can register meanwhile.
        if (startInit) {
            synchronized (settingManager.e) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    settingManager.e(activity);
                    settingManager.f.u0(new n2_2(settingManager));
                    settingManager.f.V2(new a10());
                    settingManager.g.getClass();
                    settingManager.g.getClass();
                } catch (RemoteException e) {
                    v90.h("MobileAdsSettingManager initialization failed", e);
                }
                cr.b(activity);
                rq flag = cr.Y7;
                // The thread used depends on two flags: a background executor, another executor,
                // or the calling thread.
                if ((Boolean) ls.a.d() && (Boolean) p.d.c.a(flag)) {
                    v90.b("Initializing on bg thread");
                    n90.a.execute(new k2_2(settingManager, activity, initListener));
                } else if ((Boolean) ls.b.d() && (Boolean) p.d.c.a(flag)) {
                    n90.b.execute(new l2_2(settingManager, activity, initListener));
                } else {
                    v90.b("Initializing on calling thread");
                    settingManager.d(activity);
                }
            }
        }

        // The job keeps a reference here so onDestroy can cancel it.
        AsyncJob initJob = new AsyncJob(null, false, new InitTask(this, null), 7);

        initJob.callback = new JobCallback(this);
        this.initJob = initJob;
    }
}
