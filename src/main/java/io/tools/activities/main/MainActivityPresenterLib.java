package io.tools.activities.main;

import android.os.RemoteException;
import f.g_2;

import startup.InitListener;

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

/**
 * Google Mobile Ads' MobileAds.initialize as the shrunk build had it inlined in
 * MainActivityPresenter, kept unchanged and out of the build; the presenter calls
 * MobileAds.initialize.
 */
final class MainActivityPresenterLib {
    /**
     * activity goes to every setup step and to the worker tasks, so it is held until setup ends.
     */
    static void initialize(g_2 activity) {
        // Mobile Ads SDK initialization
        InitListener initListener = new InitListener();
        o2_2 settingManager = o2_2.b();
        // Set only by the caller that starts setup, under the first lock.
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
                // Called while the lock on settingManager.a is still held.
                initListener.a(settingManager.a());
            }
        }
        // Setup runs outside the first lock so queued listeners can register meanwhile.
        if (startInit) {
            synchronized (settingManager.e) {
                try {
                    // This branch never runs. It lets the RemoteException catch compile even if no
                    // call below declares it.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    settingManager.e(activity);
                    settingManager.f.u0(new n2_2(settingManager));
                    settingManager.f.V2(new a10());
                    // These calls throw NullPointerException if g is null; they have no other
                    // effect.
                    settingManager.g.getClass();
                    settingManager.g.getClass();
                } catch (RemoteException e) {
                    // A failure is only logged; setup goes on to cr.b and the thread choice.
                    v90.h("MobileAdsSettingManager initialization failed", e);
                }
                cr.b(activity);
                rq flag = cr.Y7;
                // The thread used depends on two flags: a background executor, another executor,
                // or the calling thread.
                if ((Boolean) ls.a.d() && (Boolean) p.d.c.a(flag)) {
                    v90.b("Initializing on bg thread");
                    // Here the caller returns before setup finishes; initListener is told later by
                    // the task.
                    n90.a.execute(new k2_2(settingManager, activity, initListener));
                } else if ((Boolean) ls.b.d() && (Boolean) p.d.c.a(flag)) {
                    n90.b.execute(new l2_2(settingManager, activity, initListener));
                } else {
                    v90.b("Initializing on calling thread");
                    // Runs synchronously while settingManager.e is still locked.
                    settingManager.d(activity);
                }
            }
        }
    }
}
