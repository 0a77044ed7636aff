/*
 * OkHttp interceptor that reads the token saved in the private Auth SharedPreferences and adds it
 * as a token header to each request.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TokenInterceptor implements Interceptor {
    public final Context context;

    public TokenInterceptor(Context context) {
        // A null context fails here, at construction, rather than on the first request.
        Intrinsics.checkNotNullParameter(context, "ctx");
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        SharedPreferences preferences = context.getSharedPreferences("Auth", Context.MODE_PRIVATE);
        String tkn = preferences.getString("token", "");
        Request.Builder newBuilder = chain.request().newBuilder();

        String token;
        // Unlike RestInterceptor, the header is always added, with an empty value when getString
        // returns null.
        if (tkn != null) {
            token = tkn;
        } else {
            token = "";
        }
        newBuilder.addHeader("token", token);
        return chain.proceed(newBuilder.build());
    }
}
