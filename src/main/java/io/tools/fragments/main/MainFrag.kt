/*
 * Hosts the main connection screen. On view creation it may request a native ad, installs a
 * MainFragListener, binds the layout into a ConnectionPresenter and builds a MainPresenter on top
 * of it. It then wires the connect button to connectOrStop, and the server arrow and location icon
 * to open the server sheet. onDestroy clears the listener and removes the presenter from the VPN
 * state manager's listener lists and from the event buses, then releases the native ad. A failed
 * native ad request is retried after 200 ms, up to a fixed limit counted in retryCount.
 */
package io.tools.fragments.main

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ads.AdManager
import app.binding.ConnectionBinding
import app.connector.VpnConnector
import app.theme.ConnectionPresenter
import app.util2.getDefaultPrefs
import app.util2.runDelayed
import app.util2.setOnClick
import app.util3.AppContext
import base.BaseActivity
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import events.Dispatchers
import io.alrenor.R

class MainFrag : Fragment(R.layout.fragment_main) {

    /**
     * The static listener is cleared first so later events no longer reach this fragment.
     */
    override fun onDestroy() {
        MainListeners.listener = null
        presenter?.let { presenter ->
            // Cancelled here because the timer would otherwise keep ticking into a destroyed
            // presenter.
            presenter.timer?.cancel()
            // This is skipped when there is no VPN connector instance or state manager.
            VpnConnector.instance?.stateManager?.let { manager ->
                manager.stats.tickListeners.remove(presenter)
                manager.vpnStatusMonitor.byteCountListeners.remove(presenter)
            }
            // The buses it joined without an owner would otherwise keep it after this fragment.
            Dispatchers.extendTimeEvents.listeners.remove(presenter)
            Dispatchers.connectOptimalEvents.listeners.remove(presenter)
            // This removes every ConnectionEventHandler on the serverChanges bus, not only one
            // created by this fragment.
            Dispatchers.serverChanges.listeners.removeAll { it is app.theme.ConnectionEventHandler }
        }
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * JvmField exposes the presenter to Java as a plain public field, with no getter or setter.
     */
    @JvmField
    var presenter: MainPresenter? = null


    private var nativeAd: UnifiedNativeAd? = null
    /**
     * Counts consecutive native-ad load failures. It returns to INITIAL_RETRY_COUNT on success or
     * after the limit is passed.
     */
    private var retryCount = INITIAL_RETRY_COUNT

    private val valueAnimator = ValueAnimator()

    companion object {
        const val INITIAL_RETRY_COUNT = 0

        // A failing load gets up to 30 retries, 200 ms apart, before the counter resets.
        private const val DEFAULT_RETRY_LIMIT = 30

    }

    private var connectionPresenter: ConnectionPresenter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The native ad is requested only when ads are on and the server's banner type is native;
        // otherwise native_ad keeps its layout visibility.
        if (AppContext.adsSettings.prefs.getBoolean("show_ads", false) &&
            getDefaultPrefs(requireContext()).getString("main_banner_type", "native") == "native"
        ) {
            loadNativeAd()
        }

        MainListeners.listener = MainFragListener(this)

        connectionPresenter = ConnectionPresenter(
            requireContext(),
            this,
            ConnectionBinding.bind(requireView()),
            view.findViewById<ConstraintLayout>(R.id.main_container)!!
        )
        // Built after connectionPresenter, which it takes as a non-null argument; onDestroy does
        // nothing until this is set.
        presenter = MainPresenter(
            activity as BaseActivity,
            connectionPresenter!!,
            this@MainFrag
        )
        // Each findViewById here uses !!, so it throws if the layout lacks that id.
        view.findViewById<View>(R.id.connectBtn)!!.setOnClick { presenter?.connectOrStop() }
        // The arrow and the location icon open the server sheet.
        listOf<View>(
            view.findViewById<View>(R.id.server_arrow)!!,
            view.findViewById<View>(R.id.location_icon)!!
        ).map { v -> v.setOnClick { Dispatchers.serverSheet.setVisible(true) }; v }
    }


    /**
     * Sends one native ad request. Success fills the native_ad template and shows it, and failure
     * goes to NativeAdListener.
     */
    private fun loadNativeAd() {
        AdManager.AdDebugger.log("NativeAd start loading ...")
        val activity = activity as Context
        val builder = AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000")
        builder.forUnifiedNativeAd { unifiedNativeAd ->
            // The ad of an earlier view is released; one that loads after onDestroy is released at once.
            nativeAd?.destroy()
            if (!isAdded) unifiedNativeAd.destroy()
            nativeAd = unifiedNativeAd
            AdManager.AdDebugger.log("Native Loaded")
            // The ad is stored in nativeAd before this check, so onDestroy can release it even
            // when the view is already gone.
            if (!isAdded || view == null || this.activity == null || context == null) return@forUnifiedNativeAd
            if (unifiedNativeAd.mediaContent?.hasVideoContent() == true) {
                AdManager.AdDebugger.log("hasVideo !")
            }

            // A successful load resets the count, so a later failure gets the full 30 retries.
            retryCount = INITIAL_RETRY_COUNT
            val nativeAdView = requireView().findViewById<TemplateView>(R.id.native_ad)!!
            nativeAdView.also { mediumTemplate ->
                mediumTemplate.setStyles(NativeTemplateStyle())
                mediumTemplate.setNativeAd(unifiedNativeAd)
            }
            nativeAdView.visibility = View.VISIBLE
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

        adLoader.loadAd(
            AdRequest.Builder()
                .setHttpTimeoutMillis(5000)
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build()
        )
    }

    inner class NativeAdListener : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            AdManager.AdDebugger.log("Native Failed to load: $adError")

            // No retry is scheduled once the fragment has lost its activity or context.
            if (activity == null || context == null) return

            // Retry a limited number of times, then reset the counter.
            retryCount++
            if (retryCount <= DEFAULT_RETRY_LIMIT) {
                // This runs for failures 1 to 30. The 31st failure zeroes the count instead, and
                // no retry is scheduled.
                AdManager.AdDebugger.log("NativeAd retry $retryCount")
                runDelayed(
                    200L,
                    AdRetryTask()
                )
            } else {
                retryCount = INITIAL_RETRY_COUNT
            }
        }

        /**
         * Runs the delayed retry. It stops if the fragment is detached, and runCatching discards
         * any exception from starting the new request.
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
