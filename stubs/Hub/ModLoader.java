// Stand-in for Hub.ModLoader, the loader that an APK repackager injects into the first activity to run
// its add-on code. This build carries no add-ons, so there is nothing to load.
package Hub;

import android.content.Context;

public final class ModLoader {
    public static void Mod(Context context) {
    }
}
