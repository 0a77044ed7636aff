/*
 * Hosts the main screen. On view creation it may request a native ad, installs an AdEventHub
 * listener that forwards ad start and ad shown events to the presenter, and builds a
 * MainViewController and a MainPresenter that the connect button and the server row work through.
 * onResume shows at most one pending full-screen ad from the AdsManager fields, checked in a fixed
 * priority order, and then reactivates the panel. onDestroy undoes the registrations and cache
 * entries tied to the presenter. It tears down the shared ad manager's registries only when that
 * manager is neither active nor pending. Failed native loads are retried through an inner listener
 * that counts attempts in retryCount.
 */
package io.alrenor.fragments.main

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.core.App
import app.core.ads.manager.AdsManager
import app.core.data.AdCacheHolder
import app.core.service.AdsSession
import app.core.ui.BaseFragment
import app.core.ui.main.AdEventHub
import app.core.ui.main.ButtonCallback
import app.core.ui.main.ExtendedAdShowListener
import app.core.ui.main.MainPresenter
import app.core.ui.main.MainViewController
import app.core.ui.main.NotShownAdListener
import app.core.ui.main.ViewAnimations
import app.core.util.attachAction
import app.core.util.logMessage
import app.core.util.onClick
import app.core.util.runDelayed
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import io.alrenor.R
import kotlinx.android.synthetic.main.fragment_main.*
import m.a.a.j.d0

class MainFrag : BaseFragment(R.layout.fragment_main) {

    /**
     * The hub listener is cleared first so no late ad event reaches the presenter. The ads state
     * is marked destroyed, and both disposables are disposed and nulled so they cannot fire
     * afterwards.
     */
    override fun onDestroy() {
        AdEventHub.listener = null
        presenter?.let { presenter ->
            with(presenter.adsState) {
                destroyed = true
                firstDisposable?.dispose()
                firstDisposable = null
                secondDisposable?.dispose()
                secondDisposable = null
            }
            // Every presenter timer is cancelled so none ticks into a presenter that is going
            // away.
            presenter.timers.forEach(CountDownTimer::cancel)
            AdCacheHolder.statusCache.entries.clear()
            // The status and log caches are emptied whole, but only this presenter is removed from
            // the presenter cache.
            AdCacheHolder.presenterCache.entries.remove(presenter)
            AdCacheHolder.logCache.entries.clear()
            AdsSession.instance?.let { session ->
                session.manager.timerRegistry.remove(presenter)
                session.manager.timerRegistry.remove(presenter.timerListener)
                session.manager.listRegistry.removeListener(presenter)
                // The manager-wide tick listener and the list registry are torn down, and the
                // session cache is cleared, only when the manager reports itself neither active
                // nor pending.
                if (!session.manager.isActive() && !session.manager.isPending()) {
                    val manager = session.manager
                    manager.timerRegistry.remove(manager.timerTickListener)
                    d0.v(manager.listRegistry)
                    d0.t(manager.listRegistry)
                    d0.u(manager.listRegistry)
                    AdCacheHolder.sessionCache.entries.clear()
                }
            }
        }
        // Released after the cleanup above. It is null when no native ad has loaded or none was
        // requested.
        nativeAd?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // A null presenter means the view was never created, and nothing is done.
        presenter?.let { presenter ->
            if (AdsManager.mainFragThreeCount != null) {
                AdsManager.mainFragFourCount = null
                AdsManager.mainFragOtherBackCount = null
                logMessage("AdsManager: Extended3 found not showed ad => Show now !")
                presenter.adsState.register(AdsManager.mainFragThreeCount!!, presenter)
            } else if (AdsManager.mainFragFourCount != null) {
                AdsManager.mainFragOtherBackCount = null
                logMessage("AdsManager: Extended2 found not showed ad => Show now !")
                val ad = AdsManager.mainFragFourCount!!
                ad.fullScreenContentCallback = ExtendedAdShowListener(ad, presenter)
                ad.show(presenter.adsState.activity)
            } else if (AdsManager.mainFragOtherBackCount != null) {
                logMessage("AdsManager: Extended1 found not showed ad => Show now !")
                val ad = AdsManager.mainFragOtherBackCount!!
                ad.fullScreenContentCallback = NotShownAdListener(ad, presenter)
                ad.show(presenter.adsState.activity)
            }

            // This runs on every resume that has a presenter, whether or not an ad was shown. The
            // config passed is null when no session exists.
            presenter.panelController.setIsActive(AdsSession.instance?.manager?.config, true, false)
        }
    }

    private var presenter: MainPresenter? = null


    private var nativeAd: UnifiedNativeAd? = null
    /**
     * Counts consecutive native-ad load failures. It goes back to zero on a successful load or
     * once the limit is passed.
     */
    private var retryCount = 0

    private val valueAnimator = ValueAnimator()

    companion object {
        const val INITIAL_RETRY_COUNT = 0

        // With this limit a failing load is retried up to 30 times, 200 ms apart, before the
        // counter resets.
        private const val DEFAULT_RETRY_LIMIT = 30

    }

    private var mainController: MainViewController? = null

    /**
     * The native ad request starts before the presenter exists. Its callback touches only
     * native_ad and retryCount.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adsSettings = App.adsSettings
        if (adsSettings.nativeAdEnabled()) {
            loadNativeAd()
        }

        AdEventHub.listener = object : AdEventHub.AdEventListener {
            override fun vpnStopped() {
            }

            override fun adStarted() {
                presenter?.run { viewController.onAdStarted() }
            }

            override fun adShowed() {
                presenter?.adShowed()
            }
        }

        // The controller must exist before the presenter is built, because the presenter takes it
        // as a non-null argument.
        mainController = MainViewController(
            requireContext(),
            requireActivity(),
            requireView(),
            main_container
        )
        presenter = MainPresenter(
            activity as AppCompatActivity,
            mainController!!,
            this@MainFrag
        )
        // The server arrow and the location icon share the ViewAnimations action. map is used here
        // only for its side effect.
        connectBtn.onClick(ButtonCallback(this@MainFrag))
        listOf<View>(
            server_arrow,
            location_icon
        ).map { v -> v.attachAction(action = ViewAnimations); v }
    }


    /**
     * Builds and sends one native ad request. Success fills native_ad and makes it visible, and
     * failure goes to NativeAdListener.
     */
    private fun loadNativeAd() {
        logMessage("AdsManager: NativeAd start loading ...")
        val activity = activity as Context
        val builder = AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000")
        builder.forUnifiedNativeAd { unifiedNativeAd ->
            // The ad of an earlier view is released; one that loads after onDestroy is released at once.
            nativeAd?.destroy()
            if (!isAdded) unifiedNativeAd.destroy()
            nativeAd = unifiedNativeAd
            logMessage("AdsManager: Native Loaded")
            // The loaded ad is already stored in nativeAd before this check, so onDestroy can
            // still release it when the UI is gone.
            if (!isUiAvailable() || this.activity == null || context == null) return@forUnifiedNativeAd
            if (unifiedNativeAd.mediaContent?.hasVideoContent() == true) {
                logMessage("AdsManager: hasVideo !")
            }

            // A successful load resets the count, so a later failure gets the full 30 retries.
            retryCount = 0
            native_ad.also { mediumTemplate ->
                mediumTemplate.setStyles(NativeTemplateStyle())
                mediumTemplate.setNativeAd(unifiedNativeAd)
            }
            native_ad.isVisible = true
        }

        // Video starts muted with custom controls requested, and only one image is asked for.
        val videoOptions =
            VideoOptions.Builder().setCustomControlsRequested(true).setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setRequestMultipleImages(false)
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(
            NativeAdListener()
        )
            .build()

        // A 5000 ms HTTP timeout is set on the request.
        adLoader.loadAd(
            AdRequest.Builder()
                .setHttpTimeoutMillis(5000)
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build()
        )
    }

    inner class NativeAdListener : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            val s = "Native Failed to load: $adError"
            logMessage("AdsManager: $s")

            // No retry is scheduled once the fragment has lost its activity or context.
            if (activity == null || context == null) return

            // Retry a limited number of times, then reset the counter.
            retryCount++
            if (retryCount <= DEFAULT_RETRY_LIMIT) {
                // This branch runs for failures 1 through 30. The 31st failure takes the else
                // branch, which sets the count to zero and ends the retry chain.
                val s2 = "NativeAd retry $retryCount"
                logMessage("AdsManager: $s2")
                runDelayed(
                    200.toLong(),
                    AdRetryTask()
                )
            } else {
                retryCount = 0
            }
        }

        /**
         * Runs the delayed retry. It gives up if the fragment is detached, and runCatching
         * discards any exception thrown while starting the new request.
         */
        inner class AdRetryTask : () -> Unit {
            override fun invoke() {
                if (activity == null) return

                runCatching {
                    loadNativeAd()
                }
            }
        }
    }
}
