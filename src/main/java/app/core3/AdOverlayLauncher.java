/*
 * Presents an ad in a full-screen overlay. showOverlay first fetches the overlay components from
 * the pending signal result. It then either reuses the existing ad web view or builds and loads a
 * fresh one. It gathers tracker and device flags into OverlayParams and hands everything to
 * OverlayStarter inside an AdOverlayInfoParcel. The constructor only stores collaborators, and all
 * work happens on each showOverlay call. Tracker fields are read only when hasTracker is true, and
 * each read takes the tracker's lock.
 */
package app.core3;

import android.content.Context;

import ads.callback.IndexedCallback;
import ads.concurrent.ResultUtils;
import ads.core.DeviceInfo;
import ads.launch.OverlayStarter;
import ads.overlay.AdLogger;
import ads.overlay.OverlayParams;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import v4.FlagStore;

public final class AdOverlayLauncher implements OverlayPresenter {
    public final Context context;
    public final WebViewFactory adLoader;
    public final AdRequestInfo adRequest;
    public final VersionInfo adConfig;
    public final AdResponseInfo adOptions;
    public final PendingResult signalSource;
    public final AdWebView adWebView;
    public final AdTracker adTracker;
    /**
     * When false, adTracker is never consulted, and null is bound to a recreated web view in its
     * place.
     */
    public final boolean hasTracker;

    public AdOverlayLauncher(Context context, WebViewFactory adLoader, AdRequestInfo adRequest, VersionInfo adConfig, AdResponseInfo adOptions, SettableResult signalSource, AdWebViewImpl adWebView, AdTracker adTracker, boolean hasTracker) {
        this.context = context;
        this.adLoader = adLoader;
        this.adRequest = adRequest;
        this.adConfig = adConfig;
        this.adOptions = adOptions;
        this.signalSource = signalSource;
        this.adWebView = adWebView;
        this.adTracker = adTracker;
        this.hasTracker = hasTracker;
    }

    @Override
    public final void showOverlay(boolean isVideo, Context context, OverlayCallback callback) {
        // The components taken from this result supply the reward listener, the web view binder
        // and the overlay listener used below.
        OverlayComponents signal = (OverlayComponents) ResultUtils.getResult(signalSource);
        AdWebView overlayView;
        try {
            AdResponseInfo options = this.adOptions;
            // A new web view is built only when the existing one asks to be recreated and the
            // RECREATE_WEBVIEW flag is on; in every other case the existing view is shown as is.
            if (adWebView.shouldRecreate()) {
                ConfigKey shouldLoad = ConfigKeys.RECREATE_WEBVIEW;
                if (((Boolean) FlagStore.instance.flags.get(shouldLoad)).booleanValue()) {
                    AdWebViewImpl webView = this.adLoader.create(adRequest.adSize, null, null);
                    RewardListener handler = signal.getRewardListener();
                    RewardHandler adapter = new RewardHandler(handler);
                    // Routes reward messages from the new page to the signal's reward listener.
                    webView.addHandler("/reward", adapter);
                    OverlayState viewModel = new OverlayState();
                    signal.getWebViewBinder().bind(webView, true, hasTracker ? adTracker : null);
                    IndexedCallback touchListener = new IndexedCallback(5, viewModel, webView);
                    webView.getClient().touchListener = touchListener;
                    webView.getClient().loadListener = new LoadCallback(webView);
                    WebContent content = options.webContent;
                    String baseUrl = content.baseUrl;
                    String contentUrl = content.contentUrl;
                    // Loads the same base and content URLs that are later passed to the parcel, so
                    // the view and the parcel describe the same content.
                    webView.loadContent(baseUrl, contentUrl);
                    overlayView = webView;
                } else {
                    overlayView = adWebView;
                }
            } else {
                overlayView = adWebView;
            }
        } catch (WebViewException e) {
            AdLog.errorWithCause("", e);
            return;
        }
        overlayView.setShownInOverlay(true);
        boolean bRes = false;
        if (hasTracker) {
            bRes = adTracker.isEnabled(false);
        }
        DeviceInfo api = AdLogger.instance.deviceInfo;
        boolean a = DeviceInfo.isSupported(this.context);
        boolean d = false;
        float b = 0.0F;
        AdTracker tracker = adTracker;
        if (hasTracker) {
            // The active flag and the value are read under two separate locks, so they may reflect
            // different moments.
            synchronized (tracker) {
                d = adTracker.active;
            }
        }
        AdTracker tracker2 = adTracker;
        if (hasTracker) {
            synchronized (tracker2) {
                b = adTracker.value;
            }
        }
        OverlayParams info = new OverlayParams(bRes, a, d, b, isVideo, adOptions.immersive, adOptions.customClose);
        // callback may be null; when present, notifyShowing runs before the overlay is launched.
        if (callback != null) {
            callback.notifyShowing();
        }
        OverlayListener controller = signal.getOverlayListener();
        int orientation = adOptions.orientation;
        VersionInfo config = adConfig;
        String adUnitId = adOptions.adUnitId;
        String adId = adOptions.webContent.baseUrl;
        String adData = adOptions.webContent.contentUrl;
        String jsParams = adRequest.jsParams;
        AdOverlayInfoParcel info2 = new AdOverlayInfoParcel(controller, overlayView, orientation, config, adUnitId, info, adId, adData, jsParams, callback);
        OverlayStarter.launch(context, info2, true);
    }
}
