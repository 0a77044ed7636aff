/*
 * Runnable that asks an AppOpenManager to load an ad, catching and dropping any exception so that
 * nothing propagates to the thread running it.
 */
package app.ads;

import io.tools.ads.AppOpenManager;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ShowAdRunnable implements Runnable {

    public final AppOpenManager.AdLoadCallback receiver;

    public final AppOpenManager manager;

    public ShowAdRunnable(AppOpenManager.AdLoadCallback receiver, AppOpenManager appOpenManager) {
        this.receiver = receiver;
        this.manager = appOpenManager;
    }

    @Override
    public final void run() {
        AppOpenManager.AdLoadCallback callback = this.receiver;
        AppOpenManager appOpenManager = this.manager;
        // Both captured values must be non-null; these checks throw before the load is attempted.
        Intrinsics.checkNotNullParameter(callback, "$this_runCatching");
        Intrinsics.checkNotNullParameter(appOpenManager, "this$0");
        try {
            appOpenManager.loadAd();
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }
}
