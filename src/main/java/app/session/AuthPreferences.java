/*
 * Opens the SharedPreferences file named "Auth" in private mode (0) once, at construction, and
 * exposes it.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AuthPreferences {
    public final SharedPreferences preferences;

    public AuthPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        this.preferences = context.getSharedPreferences("Auth", 0);
    }
}
