/*
 * OkHttp interceptor that adds a fixed set of headers to every outgoing request. The package name
 * and country come from AdSessionState, the language from the default locale, and the rest are
 * constant content-type, version and flag values. On API 28 and up it first tags the thread's
 * traffic stats through NetworkCompat.
 */
package app.network;

import android.os.Build;

import app.state.AdSessionState;

import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            NetworkCompat.tagTrafficStats();
        }

        String packageName = AdSessionState.packageName;
        String lang;

        // An empty package name fails the request with a NullPointerException before any header is
        // added; a null value passes this check.
        if ("".equals(packageName)) {
            throw new NullPointerException("PackageName must not be empty!");
        } else {
            // A null language falls back to an empty string so the lang header is still sent.
            String language = Locale.getDefault().getLanguage();
            if (language != null) {
                lang = language;
            } else {
                lang = "";
            }
            Request.Builder newBuilder = chain.request().newBuilder();

            newBuilder.addHeader("package_name", AdSessionState.packageName);
            newBuilder.addHeader("Accept", "application/json");
            newBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
            newBuilder.addHeader("vc", "33");
            newBuilder.addHeader("debug_app", "false");
            newBuilder.addHeader("lang", lang);
            newBuilder.addHeader("country_iso", AdSessionState.countryIso);
            newBuilder.addHeader("RTH512", "true");

            return chain.proceed(newBuilder.build());
        }
    }


}
