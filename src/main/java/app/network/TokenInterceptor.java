package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import ob.a0_2;
import ob.p;
import ob.q_2;
import ob.r_2;
import ob.w_2;
import ob.z;

import pa.l_2;

import tb.f_2;

import za.i_2;

public final class TokenInterceptor implements r_2 {
    public final Context context;

    public TokenInterceptor(Context context) {
        i_2.f("ctx", context);
        this.context = context;
    }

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
