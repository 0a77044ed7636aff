package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import ob.a0_2;
import ob.p;
import ob.q_2;
import ob.w_2;
import ob.z;

import pa.l_2;

import tb.f_2;

import za.i_2;

/**
 * OkHttp's Request.newBuilder()/header()/build() as R8 inlined them into RestInterceptor.buildRequest
 * and TokenInterceptor.intercept, moved here unchanged. Out of the build: both use the real
 * Request.Builder.
 */
final class InlinedRequestBuilder {
    public Context context;
    public app.session.AuthPreferences authPreferences;

    /**
     * Rebuilds the chain's request, adding a token header only when one is stored. URL, method,
     * body and tags carry over.
     */
    public final w_2 buildRequest(f_2 chain) {
        w_2 originRequest = chain.f;
        originRequest.getClass();
        new LinkedHashMap();

        q_2 baseUrl = originRequest.b;
        String method = originRequest.c;
        z mediaTypes = originRequest.e;
        Map linkedHashMap;
        // The tags are copied, so the new request does not share the original's map.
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

        // A request without a URL cannot be rebuilt and throws instead.
        if (baseUrl != null) {
            p headers = newBuilder.c();
            byte[] emptyBytes = pb.c_2.a;
            Map unmodifiableMap = linkedHashMap.isEmpty() ? l_2.c : Collections.unmodifiableMap(new LinkedHashMap(linkedHashMap));
            i_2.e("Collections.unmodifiableMap(LinkedHashMap(this))", unmodifiableMap);
            // Only returns the rebuilt request. Unlike a(), it does not pass the request on down
            // the chain.
            return new w_2(baseUrl, method, headers, mediaTypes, unmodifiableMap);
        } else {
            throw new IllegalStateException("url == null".toString());
        }
    }

    /**
     * Every request leaving here carries a token header, whatever value is stored.
     */
    @Override
    public final a0_2 a(f_2 chain) {
        Context ctx = context;
        i_2.f("ctx", ctx);
        // The token is reread from the Auth preferences on each request, so a newly saved token
        // applies to the next call.
        SharedPreferences preferences = ctx.getSharedPreferences("Auth", 0);
        String tkn = preferences.getString("token", "");
        w_2 originRequest = chain.f;
        originRequest.getClass();
        new LinkedHashMap();

        String empty = "";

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

        String token;
        // A missing token is still sent, as an empty token header.
        if (tkn != null) {
            token = tkn;
        } else {
            token = empty;
        }
        newBuilder.a("token", token);
        // Without a URL the call throws instead of proceeding down the chain.
        if (baseUrl != null) {
            p headers = newBuilder.c();
            byte[] emptyBytes = pb.c_2.a;
            // Tags are copied into a read-only map; an empty one uses the shared l_2.c.
            Map unmodifiableMap = linkedHashMap.isEmpty() ? l_2.c : Collections.unmodifiableMap(new LinkedHashMap(linkedHashMap));
            i_2.e("Collections.unmodifiableMap(LinkedHashMap(this))", unmodifiableMap);
            // Only the headers change; URL, method and body are carried over.
            return chain.b(new w_2(baseUrl, method, headers, mediaTypes, unmodifiableMap));
        }
        throw new IllegalStateException("url == null".toString());
    }
}
