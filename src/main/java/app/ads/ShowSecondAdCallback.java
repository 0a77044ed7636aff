/*
 * Full-screen callback attached to each loaded interstitial. It keeps AdSessionState.adShowing in
 * step with what is on screen and, after a dismissal, schedules a try at the next ready ad of the
 * same AdRequest.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.util2.AppUtils;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.state.AdSessionState;

public final class ShowSecondAdCallback extends FullScreenContentCallback {

    public final AdSlot<InterstitialAd> slot;

    public final AdRequest loader;

    public final int index;

    public ShowSecondAdCallback(int i, AdSlot adSlot, AdRequest adRequest) {
        this.slot = adSlot;
        this.loader = adRequest;
        this.index = i;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        j();
    }

    public final void j() {
        // Cleared first so that the follow-up show and any auto-show in onAdLoaded are allowed.
        AdSessionState.adShowing = false;
        this.slot.getClass();
        AdRequest request = this.loader;
        request.getClass();
        AdManager.debugger.getClass();
        AdManager.AdDebugger.log("Trying to show second ad 😎  hasAd ? " + request.hasReadyAd());
        // ShowAvailableAdAction runs 300 ms later on the same request, not immediately.
        AppUtils.runDelayed(300L, new ShowAvailableAdAction(request));
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        l(adError);
    }

    public final void l(AdError adError) {
        // A failed show also clears the flag, so later loads can auto-show.
        AdSessionState.adShowing = false;
        this.loader.log("Failed to show ad i(" + this.index + ") err: " + adError.cause);
        this.slot.getClass();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        n();
    }

    public final void n() {
        AdSessionState.adShowing = true;
        this.slot.getClass();
    }
}
