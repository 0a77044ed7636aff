/*
 * OkHttp interceptor that ensures the session is initialized and a token is stored before a
 * request goes out, then attaches the token. Other requests either wait for an initialization
 * already running, tracked by AdSessionState flags, or run AppInitializer on the current thread.
 * Init failures are logged to Firebase Analytics and cancel the call. A 401 response drops the
 * stored token so that the next request initializes again.
 */
package app.network;

import android.content.Context;
import android.os.Bundle;

import io.tools.common.App;

import app.init.AppInitializer;
import app.session.AuthPreferences;
import app.state.AdSessionState;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RestInterceptor implements Interceptor {
    public final Context context;
    public final AuthPreferences authPreferences;

    public RestInterceptor(Context context) {
        this.context = context;
        this.authPreferences = new AuthPreferences(context);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            // Requests on the /initApp path skip the session check and are sent with only the
            // token header added.
            if (chain.request().url().encodedPath().contains("/initApp")) {
                return chain.proceed(buildRequest(chain));
            }

            // Initialization is needed when the session flag is false or the stored token is
            // empty.
            if (!AdSessionState.initialized || "".equals(authPreferences.preferences.getString("token", ""))) {
                if (AdSessionState.initInProgress) {

                    // poll until the running initialization has finished
                    while (true) {
                        // Polls every 100 ms with no timeout; the loop ends once initInProgress is
                        // false. A failed init cancels this call, so the proceed below fails.
                        TimeUnit.MILLISECONDS.sleep(100);

                        if (!AdSessionState.initInProgress) {
                            if (!AdSessionState.initialized) {
                                chain.call().cancel();
                            }
                            break;
                        }
                    }
                } else {
                    Throwable throwable = null;
                    try {
                        // Runs initialization synchronously on this request's thread, passing it
                        // the chain. Any Throwable is captured rather than propagated.
                        new AppInitializer(context).init(chain);
                    } catch (Throwable e) {
                        throwable = e;
                    }

                    // The failure message goes into an init_failed analytics event before the call
                    // is cancelled.
                    if (throwable != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("error", throwable.getMessage());
                        FirebaseAnalytics analytics = App.fa;
                        // Mirrors a Kotlin lateinit check: if App.fa was never set, this throws
                        // instead of logging.
                        if (analytics == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fa");
                        }
                        analytics.logEvent("init_failed", bundle);
                        chain.call().cancel();
                    }
                }
            }

            Response resp = chain.proceed(buildRequest(chain));
            // A 401 removes the stored token and clears the initialized flag, so the next request
            // runs initialization again. This response is still returned.
            if (resp.code() == 401) {
                authPreferences.preferences
                        .edit()
                        .remove("token")
                        .apply();
                AdSessionState.initialized = false;
                chain.call().cancel();
            }

            return resp;
        } catch (Throwable thrown) {
            // Every Throwable, including the checked IOException from proceed and
            // InterruptedException from sleep, is rethrown unchanged without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies the original request and adds a token header only when a non-empty token is stored.
     */
    public final Request buildRequest(Interceptor.Chain chain) {
        Request.Builder newBuilder = chain.request().newBuilder();

        if (!"".equals(authPreferences.preferences.getString("token", ""))) {
            String token = authPreferences.preferences.getString("token", "");
            newBuilder.addHeader("token", token != null ? token : "");
        }
        return newBuilder.build();
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
