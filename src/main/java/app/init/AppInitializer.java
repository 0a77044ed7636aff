/*
 * Calls the init endpoint with device details, then applies the returned configuration: it stores
 * the token, may force an update that cancels a pending call and resets the VPN connection, posts
 * a version prompt, and saves ad and behaviour settings. init runs the request synchronously with
 * execute, so it has to be called off the main thread, and UI work is posted through
 * AppUtils.runOnMainThread. The shared AdSessionState flags track progress: initInProgress is set
 * before the request and cleared on both success and failure, while initialized becomes true only
 * after saveConfigs returns.
 */
package app.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import api.ApiProvider;
import api.ApiService;

import app.ads.AdsSettings;
import app.connector.ConnectorStateManager;
import app.connector.VpnConnector;
import app.session.AuthPreferences;
import app.session.BatteryOptimizationPrompt;
import app.state.AdSessionState;
import app.util2.AppUtils;
import app.util3.AppContext;

import events.ConnectionState;
import events.Dispatchers;
import events.VpnPermissionCallback;

import io.tools.activities.main.MainActivityState;
import io.tools.models.api.BaseBody;
import io.tools.models.api.InitAppBody;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;

import retrofit2.Response;

import update.VersionUpdateTask;

public final class AppInitializer {

    public final String logTag = "AppInitializer =>";
    public final AuthPreferences tokenStore;
    public final Context context;
    public final SharedPreferences prefs;

    public AppInitializer(Context ctx) {
        context = ctx;
        tokenStore = new AuthPreferences(ctx);
        // Private store that saveConfigs writes the server settings into.
        prefs = ctx.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    /**
     * Builds the form fields sent to initApp; a null language falls back to an empty string so the
     * add call gets a value.
     */
    public static FormBody.Builder collectDeviceInfo(Context context) {
        String lang = Locale.getDefault().getLanguage();
        if (null == lang) {
            lang = "";
        }
        String country = AppUtils.getNetworkCountry(context);

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("lang", lang);
        builder.add("country", country);
        builder.add("brand", Build.BRAND);
        builder.add("model", Build.MODEL);
        // The first entry is the device's most preferred ABI.
        builder.add("abi", Build.SUPPORTED_ABIS[0]);
        builder.add("manufacture", Build.MANUFACTURER);
        builder.add("api", String.valueOf(Build.VERSION.SDK_INT));
        return builder;
    }

    /**
     * sessionJob may be null; it is used only to cancel its call when the server forces an update.
     */
    public final void init(Interceptor.Chain sessionJob) {
        Throwable error = null;
        try {
            AdSessionState.initInProgress = true;
            AdSessionState.initialized = false;

            ApiService api = ApiProvider.getApi();

            FormBody.Builder deviceInfo = collectDeviceInfo(context);
            Response<BaseBody<InitAppBody>> response = api.initApp(
                    deviceInfo.build()
            ).execute();
            BaseBody<InitAppBody> config = response.body();

            // A non-2xx status, a missing body or a false success flag all end here; the Error is
            // caught below and rethrown unchanged.
            if (!(response.isSuccessful() && config != null && config.getSuccess())) {
                AdSessionState.initInProgress = false;
                AdSessionState.initialized = false;
                String details = "msg:" + response.raw().message() + " | errBody:" + response.errorBody();
                throw new Error(logTag + " failed to init => " + details);
            }

            // The token is written only when it is non-empty, so an empty token keeps the one
            // already stored.
            if (!TextUtils.isEmpty(config.getData().getToken())) {
                tokenStore.preferences.edit().putString("token", config.getData().getToken()).apply();
            }

            // With no registered activity the UI steps are skipped, but the configuration is still
            // saved.
            AppCompatActivity activity = MainActivityState.activity;
            if (activity != null) {
                try {
                    if (config.getData().getVersion().getUpdate_info().getForce_update()) {

                        if (null != sessionJob) {
                            Call job = sessionJob.call();
                            if (null != job) {
                                job.cancel();
                            }
                        }

                        // Runs on the Timer's own thread after 100 ms, not on the main thread.
                        new Timer().schedule(new ForceUpdateTask(), 100);
                    }
                } catch (Throwable e) {
                    // The throwable is wrapped in a result object that is then dropped, so a
                    // malformed version block does not stop initialization.
                    ResultKt.createFailure(e);
                }

                try {
                    InitAppBody.Version data = config.getData().getVersion();
                    VersionUpdateTask r = new VersionUpdateTask(activity, data);
                    AppUtils.runOnMainThread(r);
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
            }

            saveConfigs(config);

            AdSessionState.initInProgress = false;
            AdSessionState.initialized = true;

            // Each waiting callback is invoked once.
            for (VpnPermissionCallback callback : Dispatchers.vpnPermissionEvents.snapshot()) {
                callback.onResult();
            }

        } catch (Throwable e) {
            error = e;
        }

        // Runs only after a failure: the flag is cleared first so callers do not stay blocked,
        // then the original throwable, checked or not, propagates to the caller.
        if (error != null) {
            AdSessionState.initInProgress = false;
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Disconnects the current connector, then puts its state manager back to Ready; each step
     * skips itself when the instance or manager is null.
     */
    public static final class ForceUpdateTask extends TimerTask {
        @Override
        public final void run() {
            VpnConnector connector = VpnConnector.instance;
            if (connector != null) {
                connector.disconnect(false);
            }

            VpnConnector current = VpnConnector.instance;
            if (current != null) {
                ConnectorStateManager stateManager = current.stateManager;
                if (stateManager != null) {
                    stateManager.setState(ConnectionState.Ready);
                }
            }
        }
    }

    /**
     * Settings are collected in one editor and applied together at the end, while the ad flags go
     * to a separate store and are applied earlier.
     */
    public final void saveConfigs(BaseBody<InitAppBody> config) {
        final SharedPreferences.Editor editor = prefs.edit();
        final InitAppBody body = config.getData();

        // Only positive values are stored; a value of 0 leaves the previous suppress_after in
        // place.
        if (body.getConfigs().getSuppress_after() > 0) {
            editor.putLong("suppress_after", body.getConfigs().getSuppress_after());
        }

        editor.putInt("share_after", config.getData().getConfigs().getShare_after());
        editor.putBoolean("tunnel_self", config.getData().getConfigs().getTunnel_self());
        editor.putString("main_rewarded_ad_type", config.getData().getConfigs().getMain_rewarded_ad_type());
        editor.putString("main_banner_type", config.getData().getConfigs().getMain_banner_type());
        editor.putLong("main_ad_wait_time", config.getData().getConfigs().getMain_ad_wait_time());
        final Long longVal = config.getData().getConfigs().getDisconnect_ad_wait_time();
        // A missing wait time is stored as 5000.
        editor.putLong("disconnect_ad_wait_time", longVal != null ? longVal : 5000);
        final String stringVal = config.getData().getConfigs().getTelegram_channel();
        editor.putString("telegram_channel", stringVal != null ? stringVal : "");

        try {
            AdsSettings adsSettings = AppContext.adsSettings;
            InitAppBody.Configs.AdsConfig adsConfig = body.getConfigs().getAds();

            final SharedPreferences.Editor e = adsSettings.prefs.edit();

            // Ads default to enabled: if the ads block is null, or a flag inside it is null, that
            // flag is stored as true.
            Boolean showOpenAd = adsConfig != null ? adsConfig.getShow_open_ad() : Boolean.TRUE;
            Boolean showAds = adsConfig != null ? adsConfig.getShow_ads() : Boolean.TRUE;
            e.putBoolean("show_open_ad", showOpenAd != null ? showOpenAd : true);
            e.putBoolean("show_ads", showAds != null ? showAds : true);
            e.apply();

        } catch (Throwable ignore) {
            // A failure here only shows a toast; the main editor is still applied below.
            AppUtils.showToast(context, "Init Failed", false);
        }


        AppCompatActivity activity = MainActivityState.activity;
        if (activity != null) {
            try {
                final InitAppBody data = body;
                BatteryAlertTask r2 = new BatteryAlertTask(data, activity);
                AppUtils.runOnMainThread(r2);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }

        // The write to disk happens asynchronously after the battery prompt task has been posted.
        editor.apply();
    }

    /**
     * Zero-argument Kotlin function run on the main thread; it creates the battery optimization
     * prompt only when the config asks for the alert.
     */
    public static final class BatteryAlertTask extends Lambda implements Function0 {
        public final InitAppBody body;
        public final AppCompatActivity activity;

        public BatteryAlertTask(InitAppBody body, AppCompatActivity activity) {
            super(0);
            this.body = body;
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            if (this.body.getConfigs().getShow_battery_alert()) {
                new BatteryOptimizationPrompt(this.activity);
            }

            return Unit.INSTANCE;
        }
    }
}
