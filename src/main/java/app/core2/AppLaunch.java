/*
 * Runs app-wide startup when constructed with a Context and fills static holders in a fixed order.
 * It first stores the context and the "Prefs" preferences in AppContext so AdsSettings can be
 * built from them. It then sets the first-launch flag, the VpnConnector instance and a
 * ModuleLoader. Finally it resolves the API host from preferences, builds one Retrofit client on
 * that host into ApiProvider.api, and stores the analytics instance in App.fa.
 */
package app.core2;

import android.content.Context;
import android.content.SharedPreferences;

import io.tools.common.App;

import api.ApiProvider;
import api.ApiService;

import app.ads.AdsSettings;
import app.connector.VpnConnector;
import app.network.HeaderInterceptor;
import app.network.RestInterceptor;
import app.state.AdSessionState;
import app.util2.AppUtils;
import app.util3.AppContext;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import config.HostConfig;

import kotlin.jvm.internal.Intrinsics;

import modules.ModuleLoader;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds shared instances. The Context constructor runs app-wide startup.
 */
public final class AppLaunch {
    /**
     * Stays true until a "first_launch" preference exists, because the read defaults to true when
     * the key is absent.
     */
    public static boolean firstLaunch;
    public static SharedPreferences prefs;

    public AppLaunch(Context ctx) {
        AdSessionState.initAsync(ctx);
        AppContext.context = ctx;
        AppContext.prefs = AppUtils.getSharedPrefs(ctx, "Prefs");
        // AppContext.context must already be assigned here, because AdsSettings is built from this
        // value.
        Context appContext = AppContext.context;
        AppContext.adsSettings = new AdsSettings(appContext);
        SharedPreferences sharedPrefs = AppUtils.getSharedPrefs(ctx, "Prefs");
        prefs = sharedPrefs;
        firstLaunch = sharedPrefs.getBoolean("first_launch", true);
        VpnConnector vpnConnector = new VpnConnector(ctx);
        VpnConnector.instance = vpnConnector;
        new ModuleLoader(ctx);
        SharedPreferences sharedPreferences = prefs;
        String slash = "";
        // A host saved under "host" overrides the HostConfig default, and the result is written
        // back so that later readers of HostConfig.host see it.
        String savedHost = sharedPreferences.getString("host", HostConfig.host);
        HostConfig.host = savedHost == null ? HostConfig.host : savedHost;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so HeaderInterceptor sees each
        // request before RestInterceptor does.
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new RestInterceptor(ctx));
        // Retrofit rejects a base URL without a trailing slash, so a slash is appended only when
        // it is missing.
        if (!HostConfig.host.endsWith("/")) {
            slash = "/";
        }
        String baseUrl = HostConfig.host + slash;
        // The base URL is fixed at this point, so a later change to HostConfig.host does not reach
        // ApiProvider.api unless this constructor runs again.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        // All API calls now go through this proxy.
        ApiProvider.api = retrofit.create(ApiService.class);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(ctx)");
        App.fa = firebaseAnalytics;
    }
}
