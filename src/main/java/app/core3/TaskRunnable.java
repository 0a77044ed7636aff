/*
 * Runs one of several fixed actions on a target object, chosen by an integer type code given at
 * construction. Each case casts target to the type it expects, so the code and the object must
 * match or the cast throws. Codes 0 to 5 handle volume, refresh, native ad load notification, web
 * view destroy, signal timeout and request error. Any other code reports a playback event and
 * releases the listeners.
 */
package app.core3;

import android.os.RemoteException;

import java.io.IOException;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(int id, Object arg) {
        type = id;
        target = arg;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                AdVideoView adView = (AdVideoView) target;
                VolumeState screen = adView.volumeState;
                boolean isMuted = screen.muted;
                float volume = 0.0f;
                // Volume is 0 when muted or inactive and otherwise the stored volume; for example,
                // unmuted and active at 0.8 sets 0.8, while muted and active sets 0.
                float maxVolume = isMuted ? 0.0f : screen.volume;
                if (screen.active) {
                    volume = maxVolume;
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    MediaPlayerAdapter exoPlayer = adView.player;
                    // Without an initialized player, the volume is not applied and only a warning
                    // is logged.
                    if (exoPlayer != null) {
                        exoPlayer.setVolume(volume);
                    } else {
                        AdLog.warn("Trying to set volume before player is initialized.");
                    }
                    return;
                } catch (IOException e) {
                    AdLog.warnWithCause("", e);
                    return;
                }
            }
            case 1: {
                ViewTask inflater = (ViewTask) target;
                inflater.host.controller.refresh();
                return;
            }
            case 2: {
                NativeAdRenderer adView = (NativeAdRenderer) target;
                NameSet PM = NativeAdRenderer.ASSET_NAMES;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    NativeAdData customAdClickable = adView.adData;
                    // The template id picks the listener: 1 app install, 2 content, 3 custom
                    // template keyed by custom template id, 6 unified and 7 instream. Any other id
                    // logs an error. Each case notifies only when its listener is set.
                    int id = customAdClickable.getTemplateId();
                    if (id != 1) {
                        if (id != 2) {
                            if (id != 3) {
                                if (id == 6) {
                                    if (adView.listeners.unifiedListener != null) {
                                        adView.reportSource("Google", true);
                                        adView.listeners.unifiedListener.onUnifiedAdLoaded((UnifiedAdMapper) adView.unifiedAdProvider.get());
                                    }
                                } else if (id != 7) {
                                    AdLog.error("Wrong native template id!");
                                } else {
                                    NativeListeners provider = adView.listeners;
                                    InstreamAdListener listener = provider.instreamListener;
                                    if (listener != null) {
                                        listener.onInstreamAdLoaded((InstreamAdMapper) adView.instreamAdProvider.get());
                                    }
                                }
                            } else {
                                NativeListeners provider = adView.listeners;
                                String str = customAdClickable.getCustomTemplateId();
                                CustomTemplateListener templateListener = (CustomTemplateListener) provider.customTemplateListeners.getOrDefault(str, null);
                                if (templateListener != null) {
                                    // For custom templates, the source is reported only when
                                    // attribution exists, whereas ids 1, 2 and 6 always report it
                                    // before notifying and id 7 never does.
                                    if ((adView.adData.getAttribution() != null)) {
                                        adView.reportSource("Google", true);
                                    }
                                    NativeListeners loader = adView.listeners;
                                    // Looks the listener up again by the current custom template
                                    // id, reading the same map that was checked for null above.
                                    String str2 = adView.adData.getCustomTemplateId();
                                    ((CustomTemplateListener) loader.customTemplateListeners.getOrDefault(str2, null)).onCustomTemplateAdLoaded((CustomTemplateAd) adView.customTemplateAdProvider.get());
                                }
                            }
                        } else {
                            if (adView.listeners.contentListener != null) {
                                adView.reportSource("Google", true);
                                adView.listeners.contentListener.onContentAdLoaded((ContentAdMapper) adView.contentAdProvider.get());
                            }
                        }
                    } else {
                        if (adView.listeners.appInstallListener != null) {
                            adView.reportSource("Google", true);
                            adView.listeners.appInstallListener.onAppInstallAdLoaded((AppInstallAdMapper) adView.appInstallAdProvider.get());
                        }
                    }
                } catch (RemoteException e) {
                    // A RemoteException from a listener call is logged, and the task then ends
                    // normally.
                    AdLog.errorWithCause("RemoteException when notifyAdLoad is called", e);
                }
                return;
            }
            case 3: {
                AdWebView handler = (AdWebView) target;
                handler.destroy();
                return;
            }
            case 4: {
                SignalCollector PM = (SignalCollector) target;
                // Fails the collector with code 3 while holding its lock, so this timeout cannot
                // interleave with other synchronized calls on the same collector.
                synchronized (PM) {
                    PM.onFailure(3, "Signal collection timeout.");
                }
                return;
            }
            case 5: {
                RequestTask PM = (RequestTask) target;
                // Reports error code 6, with no further details, to the request's listener.
                PM.listener.onError(ErrorFactory.create(6, null, null));
                return;
            }
            default: {
                PlaybackEventCollector PM = (PlaybackEventCollector) target;
                // Sends event 1028 stamped with the current event time, and only afterwards
                // releases the listener set.
                PlaybackEventTime vUserProfile = PM.currentEventTime();
                PM.sendEvent(vUserProfile, 1028, new IndexedTask(5, vUserProfile));
                PM.listeners.release();
                return;
            }
        }
    }
}
