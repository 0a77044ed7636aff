package app.network;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import gb.h_2;

import app.App;
import app.init.AppInitializer;
import app.session.AuthPreferences;
import app.state.AdSessionState;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import oa.e_2;

import ob.a0_2;
import ob.p;
import ob.q_2;
import ob.r_2;
import ob.w_2;
import ob.z;

import pa.l_2;

import tb.f_2;

import za.i_2;

/**
 * Holds each request until app initialization has succeeded and a token is stored, starting
 * initialization itself when none is running.
 */
public final class RestInterceptor implements r_2 {
    public final Context context;
    public final AuthPreferences authPreferences;

    public RestInterceptor(Context context) {
        this.context = context;
        this.authPreferences = new AuthPreferences(context);
    }

    @Override
    public final a0_2 a(f_2 chain) {
        try {
            // Requests to /initApp skip the gate below and go out with the current token, if any.
            if (h_2.h(chain.f.b.b(), "/initApp")) {
                return chain.b(buildRequest(chain));
            }

            // The gate opens only when initialized and a non-empty token is stored.
            if (!AdSessionState.initialized || i_2.a(authPreferences.preferences.getString("token", ""), "")) {
                if (AdSessionState.initializing) {
                    android.support.v4.media.b_2.d("@REST waiting for init done then (").append(chain.f.c).append(" / ").append(chain.f.b).append(')');

                    // poll until the running initialization has finished
                    while (true) {
                        // Polls every 100 ms with no timeout; the loop only ends once initializing
                        // is false and initialized is true.
                        TimeUnit.MILLISECONDS.sleep(100);

                        if (!AdSessionState.initializing) {
                            boolean initialized = AdSessionState.initialized;
                            if (initialized) {
                                break;
                            }
                            if (!initialized | chain.b.G) {
                                chain.b.cancel();
                            }
                        }
                    }
                } else {
                    Object res;
                    try {
                        // Initialization runs on this thread; any throwable it raises is captured
                        // rather than propagated here.
                        new AppInitializer(context).init(chain);
                        res = oa.h_2.a;
                    } catch (Throwable e) {
                        res = b8.f_2.i(e);
                    }

                    Throwable throwable = e_2.a(res);
                    // A failed init is reported to analytics as init_failed with its message, then
                    // the call is cancelled.
                    if (throwable != null) {
                        throwable.getMessage();
                        Bundle bundle = new Bundle();
                        bundle.putString("error", throwable.getMessage());
                        oa.h_2 unit = oa.h_2.a;
                        FirebaseAnalytics analytics = App.fa;
                        if (analytics == null) {
                            i_2.k("fa");
                            throw null;
                        }
                        analytics.a(bundle, "init_failed");
                        chain.b.cancel();
                    }
                }
            }

            a0_2 resp = chain.b(buildRequest(chain));
            // A 401 clears the stored token and marks the app uninitialized, so the next request
            // runs init again; this response is still returned.
            if (resp.x == 401) {
                authPreferences.preferences
                        .edit()
                        .remove("token")
                        .apply();
                AdSessionState.initialized = false;
                chain.b.cancel();
            }

            return resp;
        } catch (Throwable thrown) {
            // Checked exceptions such as InterruptedException from the sleep pass through
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public final w_2 buildRequest(f_2 chain) {
        w_2 originRequest = chain.f;
        originRequest.getClass();
        new LinkedHashMap();

        q_2 baseUrl = originRequest.b;
        String method = originRequest.c;
        z mediaTypes = originRequest.e;
        Map linkedHashMap;
        if (originRequest.f.isEmpty()) {
            linkedHashMap = new LinkedHashMap();
        } else {
            Map map = originRequest.f;
            i_2.f("<this>", map);
            linkedHashMap = new LinkedHashMap(map);
        }
        p.a_2 newBuilder = originRequest.d.g();

        // Unlike TokenInterceptor, no token header is added when the stored token is empty.
        if (!i_2.a(authPreferences.preferences.getString("token", ""), "")) {
            String token = authPreferences.preferences.getString("token", "");
            String value;
            if (token != null) {
                value = token;
            } else {
                value = "";
            }
            newBuilder.a("token", value);
        }

        if (baseUrl != null) {
            p headers = newBuilder.c();
            byte[] emptyBytes = pb.c_2.a;
            Map unmodifiableMap = linkedHashMap.isEmpty() ? l_2.c : Collections.unmodifiableMap(new LinkedHashMap(linkedHashMap));
            i_2.e("Collections.unmodifiableMap(LinkedHashMap(this))", unmodifiableMap);
            return new w_2(baseUrl, method, headers, mediaTypes, unmodifiableMap);
        } else {
            throw new IllegalStateException("url == null".toString());
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
