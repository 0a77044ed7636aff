package app.network;

import android.os.Build;

import app.state.AdSessionState;

import java.util.Locale;

import ob.a0_2;
import ob.r_2;
import ob.w_2;

import tb.f_2;

import za.i_2;

public final class HeaderInterceptor implements r_2 {
    @Override
    public final a0_2 a(f_2 chain) {
        // The traffic tag needs API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            NetworkCompat.tagTrafficStats();
        }

        String packageName = AdSessionState.packageName;
        String lang;

        // An empty package name fails every request before it is sent.
        if (i_2.a(packageName, "")) {
            throw new NullPointerException("PackageName must not be empty!");
        } else {
            String language = Locale.getDefault().getLanguage();
            if (language != null) {
                lang = language;
            } else {
                lang = "";
            }
            w_2 originRequest = chain.f;
            originRequest.getClass();
            w_2.a_2 newBuilder = new w_2.a_2(originRequest);

            // These headers are added to every request; vc, debug_app and RTH512 carry fixed
            // values.
            newBuilder.a("package_name", AdSessionState.packageName);
            newBuilder.a("Accept", "application/json");
            newBuilder.a("Content-Type", "application/x-www-form-urlencoded");
            newBuilder.a("vc", "33");
            newBuilder.a("debug_app", "false");
            newBuilder.a("lang", lang);
            newBuilder.a("country_iso", AdSessionState.countryIso);
            newBuilder.a("RTH512", "true");

            return chain.b(newBuilder.b());
        }
    }


}
