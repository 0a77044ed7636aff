package app.session;

import e6.nb_2;


import app.core.q1_2;
import app.core.s1_2;

import java.util.List;

import u8.h_2;

import za.i_2;

/**
 * Library members R8 merged into app/session/LocationFormatter.java (a measurement flag supplier and
 * OkHttp's HttpMethod check), moved here unchanged. Out of the build: the real libraries replace them.
 */
public final class LocationFormatter implements q1_2, h_2 {
    public static final LocationFormatter INSTANCE = new LocationFormatter();

    @Override
    public Object zza_5() {
        // Reading the list makes sure its holder class is initialized
        List list = s1_2.a;
        return nb_2.s.zza_5().zza();
    }

    /**
     * Only GET and HEAD are treated as having no body. The comparison is case-sensitive, so "get"
     * counts as a method that may have a body.
     */
    public static final boolean mayHaveBody(String method) {
        i_2.f("method", method);
        return !i_2.a(method, "GET") && !i_2.a(method, "HEAD");
    }
}
