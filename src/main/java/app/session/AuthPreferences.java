package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import za.i_2;

public final class AuthPreferences {
    public final SharedPreferences preferences;

    /**
     * Opens the private "Auth" preferences file, which is separate from the default preferences
     * that the battery prompt uses.
     */
    public AuthPreferences(Context context) {
        i_2.f("ctx", context);
        this.preferences = context.getSharedPreferences("Auth", 0);
    }
}
