/*
 * Loads up to two interstitial ads into a pair of slots for one Activity and shows them, while a
 * countdown reports progress. startColdLoad resets the slots, loads slot 0 and starts an
 * AdCountDownTimer. When slot 0 loads, its AdLoadCallback starts slot 1, attaches a
 * ShowSecondAdCallback and may show the ad at once. Failed loads are retried after a delay up to
 * 15 times. Shows go through showSlot, which records the time in AdManager.shownTimes and sets
 * AdSessionState.adShowing; both are read to decide later shows.
 */
package app.ads;

import android.app.Activity;
import android.os.CountDownTimer;

import com.google.android.gms.ads.LoadAdError;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.util2.AppUtils;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.tools.activities.main.MainActivityState;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import loading.AdLoadListeners;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;

import app.state.AdSessionState;

/**
 * Manages the loading and showing of ads for an activity.
*/
public final class AdRequest {

    public final Activity activity;

    /**
     * Slot 0 is loaded first and slot 1 only after slot 0 succeeds. A slot's state is 1 after a
     * reset or show, 2 while loading, 3 once loaded, and 4 after a failed load that is not
     * retried.
     */
    public final List<AdSlot<InterstitialAd>> slots = CollectionsKt.listOf(new AdSlot<>(), new AdSlot<>());

    /**
     * Timer from the latest startColdLoad, kept so resetSlots can cancel it.
     */
    public CountDownTimer timer;

    /**
     * While true, onAdFailedToLoad stops retrying and marks the slot state 4.
     */
    public boolean loading;

    /**
     * True from startColdLoad until the timer ends, an ad becomes ready or the slots are reset.
     */
    public boolean showing;

    /**
     * When true, an ad is shown as soon as it loads, unless another ad is already on screen.
     */
    public boolean autoShow = true;

    public String tag = "default";

    public AdRequest(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only checks whether an ad object is held; the slot state is not consulted.
     */
    public final boolean hasReadyAd() {
        return slots.get(0).ad != null || slots.get(1).ad != null;
    }

    public final void log(String msg) {
        Intrinsics.checkNotNullParameter("msg", msg);
        AdManager.AdDebugger debugger = AdManager.debugger;
        String depth = "MainAd: (" + tag + ") => " + msg;
        debugger.getClass();
        AdManager.AdDebugger.log(depth);
    }

    /**
     * Puts both slots back to state 1 with no ad, load time or retries, then clears showing and
     * cancels any running timer.
     */
    public final void resetSlots() {
        Iterable<AdSlot<InterstitialAd>> arrayList = slots;
        ArrayList<Unit> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (AdSlot<InterstitialAd> next : arrayList) {
            next.getClass();
            next.state = 1;
            next.loadedAtMillis = 0;
            next.ad = null;
            next.retryCount = 0;
            Unit unit = Unit.INSTANCE;
            arrayList2.add(unit);
        }
        showing = false;
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void showSlot(AdSlot<InterstitialAd> slot) {
        MainActivityState.releaser.getClass();
        // Nothing is shown while the main activity is not visible, and the slot keeps its ad for a
        // later attempt.
        if (!MainActivityState.isVisible) {
            AdManager.debugger.getClass();
            AdManager.AdDebugger.log("%% return ad show because of app is running in the background.");
            return;
        }
        int indexOf = slots.indexOf(slot);
        Object result;
        Throwable a2 = null;
        try {
            AdManager.debugger.getClass();
            // The show time is recorded and adShowing is set before show is called, so the spam
            // check and the auto-show test in onAdLoaded count this show even if show throws.
            AdManager.shownTimes.add(new ShowRecord(System.currentTimeMillis()));
            AdSessionState.adShowing = true;
            InterstitialAd ad = slot.ad;
            if (ad != null) {
                ad.show(this.activity);
            }
            AdManager.AdDebugger.log("~~ Show (" + tag + ") inters i(" + indexOf + ") now. ~~ ");
            // The slot is emptied right after show, so hasReadyAd then depends only on the other
            // slot.
            slot.state = 1;
            slot.loadedAtMillis = 0;
            slot.ad = null;
            slot.retryCount = 0;
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
            a2 = e;
        }
        // A failure is logged with its message and is not rethrown.
        if (a2 != null) {
            log("Couldn't show (" + tag + ") ad i(" + indexOf + ") | err " + a2.getMessage());
        }
    }

    public final void showAvailableAd() {
        boolean z = false;
        AdManager.debugger.getClass();
        ArrayList<ShowRecord> arrayList = AdManager.shownTimes;
        int size = arrayList.size();
        long j = 1000;
        // Needs at least two earlier shows. Example: at now = 100000 ms the limit is 90000; a
        // second-to-last show at 95000 is later than that, so this call is skipped and the logged
        // delta is 5 s.
        if (size >= 2) {
            ShowRecord previous = arrayList.get(arrayList.size() - 2);
            long currentTimeMillis = System.currentTimeMillis() - ((long) (10 * j));
            // A second show within ten seconds of the one before the last is treated as spam.
            if (previous.shownAt > currentTimeMillis) {
                AdManager.AdDebugger.log("Cancel Show Available Ad => It's a Spam Ad: okTime: " + currentTimeMillis / j
                        + " | showedAt" + previous.shownAt / j + " | delta: " + (previous.shownAt - currentTimeMillis) / j);
                z = true;
            }
        }
        if (z) {
            return;
        }
        // Only the first slot holding an ad is considered: if it is not in state 3, the method
        // returns without trying the other slot. With no ad in either slot, it throws
        // NoSuchElementException.
        for (AdSlot<InterstitialAd> adSlot : slots) {
            if (adSlot.ad != null) {
                if (adSlot.state != 3) {
                    return;
                }
                showSlot(adSlot);
                return;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public final void loadSlot(AdSlot<InterstitialAd> slot) {
        Intrinsics.checkNotNullParameter(slot, "curAd");
        int indexOf = slots.indexOf(slot);
        // State 2 and the start time are set before the request. onAdLoaded uses the start time to
        // log the load duration, and each retry restarts it.
        slot.state = 2;
        slot.loadedAtMillis = System.currentTimeMillis();
        com.google.android.gms.ads.AdRequest loadRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        // The callback carries the slot's list index; only index 0 chains a load of slot 1 after
        // success.
        InterstitialAd.load(this.activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", loadRequest, new AdLoadCallback(indexOf, slot, this));
    }

    /**
     * Bit flags in b pick the defaults: bit 2 sets autoShow, bit 4 replaces the time with 10000
     * ms, and bits 8 and 16 swap in the default tick and finish listeners. Example: b = 12 gives a
     * 10 s load, the default tick listener, the caller's finish listener and autoShow false.
     */
    public static CountDownTimer startColdLoadWithDefaults(
            AdRequest loader,
            String adTag,
            long totalTimeMillis,
            AdLoadListeners.TickListener onTickListener,
            AdLoadListeners.FinishListener onFinishListener,
            int b) {
        return loader.startColdLoad(
                adTag,
                (b & 2) != 0,
                (b & 4) != 0 ? 10000L : totalTimeMillis,
                (b & 8) != 0 ? DefaultTickListener.INSTANCE : onTickListener,
                (b & 16) != 0 ? DefaultFinishListener.INSTANCE : onFinishListener);
    }

    public final CountDownTimer startColdLoad(
            String adTag,
            boolean autoShow,
            long totalTime,
            Function2<? super Long, ? super Boolean, Unit> onTickListener,
            Function1<? super Boolean, Unit> onFinish) {
        Intrinsics.checkNotNullParameter(onTickListener, "onTickListener");
        Intrinsics.checkNotNullParameter(onFinish, "onFinish");
        // Resetting first cancels any earlier timer and drops earlier ads, so only this load's
        // results are reported.
        resetSlots();
        this.tag = adTag;
        this.showing = true;
        this.autoShow = autoShow;

        log("Start loading ads (cold load)| total_time (" + totalTime + ")");
        loadSlot(slots.get(0));
        LongRef counter = new LongRef();
        // A fresh counter starts each countdown at zero. The started timer is stored for
        // resetSlots and also returned to the caller.
        return timer = new AdCountDownTimer(totalTime, counter, this, onTickListener, onFinish).start();
    }

    /**
     * Callback class for handling the loading events of an ad.
     */
    public static final class AdLoadCallback extends InterstitialAdLoadCallback {

        public final AdRequest request;

        public final AdSlot<InterstitialAd> slot;

        /**
         * Position of the slot in slots, used in log lines and to decide whether slot 1 should
         * load next.
         */
        public final int index;

        public AdLoadCallback(int index, AdSlot slot, AdRequest request) {
            this.request = request;
            this.slot = slot;
            this.index = index;
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            this.request.log("interstitial failed : " + loadAdError);
            AdSlot<InterstitialAd> adSlot = this.slot;
            // Allows up to 15 retries, each one second after the failure, unless loading is set.
            // Example: at retryCount 14 the count becomes 15 and a retry is scheduled; the next
            // failure sets the slot to state 4 and resets the count to 0.
            adSlot.ad = null;
            if (adSlot.retryCount < 15 && !this.request.loading) {
                adSlot.retryCount++;
                this.request.log("interstitial retry " + this.slot.retryCount + "<15}");
                AppUtils.runDelayed(1000L, new RetryLoadAction(this.request, this.slot));
                return;
            }
            adSlot.state = 4;
            this.slot.retryCount = 0;
        }

        /**
         * Represents an action to retry loading an ad.
         */
        public static final class RetryLoadAction extends Lambda implements Function0 {

            public final AdRequest request;

            public final AdSlot<InterstitialAd> slot;

            public RetryLoadAction(AdRequest adRequest, AdSlot<InterstitialAd> adSlot) {
                super(0);
                this.request = adRequest;
                this.slot = adSlot;
            }

            @Override
            public final Object invoke() {
                // Goes back through loadSlot, which restarts the load timer and passes the result
                // to a new AdLoadCallback.
                this.request.loadSlot(this.slot);
                return Unit.INSTANCE;
            }
        }

        @Override
        public final void onAdLoaded(InterstitialAd obj) {
            InterstitialAd ad = (InterstitialAd) obj;
            this.request.log("interstitial ad (" + this.index + ")  loaded after " + (System.currentTimeMillis() - this.slot.loadedAtMillis) + " .ms");
            // Only a slot 0 success starts loading slot 1.
            if (this.index == 0) {
                this.request.log("Start loading next ad ++");
                AdRequest loader = this.request;
                loader.loadSlot(loader.slots.get(1));
            }
            this.slot.ad = ad;
            this.slot.state = 3;
            InterstitialAd loadedAd = this.slot.ad;
            if (loadedAd != null) {
                // The full-screen callback clears adShowing on dismissal or failure, which lets
                // later ads auto-show.
                loadedAd.setFullScreenContentCallback(new ShowSecondAdCallback(this.index, this.slot, this.request));
            }
            // Skipped while another ad is on screen; the ad then waits in state 3 for
            // showAvailableAd.
            if (this.request.autoShow && !AdSessionState.adShowing) {
                this.request.showSlot(this.slot);
            }
        }
    }

    /**
     * CountDownTimer class for setting a timer and managing ad loading tasks.
     * It extends the CountDownTimer class and allows for canceling the timer and handling ad loading events.
     */
    public static final class AdCountDownTimer extends CountDownTimer {
        public final LongRef counter;
        public final AdRequest request;
        public final long tickInterval;
        public final Function2<Long, Boolean, Unit> onTick;
        public final Function1<Boolean, Unit> onFinish;

        public AdCountDownTimer(long totalTime, LongRef counter, AdRequest request, Function2 onTick, Function1 onFinish) {
            super(totalTime, 100L);
            this.tickInterval = 100L;
            this.counter = counter;
            this.request = request;
            this.onTick = onTick;
            this.onFinish = onFinish;
        }

        @Override
        public final void onFinish() {
            this.request.log("Call on finish -----------------------------");
            this.request.showing = false;
            try {
                // Reports whether an ad loaded in time; listener exceptions are caught and
                // dropped.
                this.onFinish.invoke(this.request.hasReadyAd());
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }

        @Override
        public final void onTick(long j) {
            // The counter adds the interval on each tick instead of using the remaining time, so
            // after five ticks it reports 500 ms.
            this.counter.element += this.tickInterval;
            try {
                this.onTick.invoke(this.counter.element, this.request.hasReadyAd());
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
            // Once an ad is ready the countdown is cancelled, so onFinish is not called for this
            // load.
            if (this.request.hasReadyAd()) {
                cancel();
                this.request.showing = false;
            }
        }
    }
}
