package tunnel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class TunnelUtils {
    public static boolean isNetworkAvailable(Context context) {
        // With no context the network counts as available.
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or one not connected, counts as offline.
        return info != null && info.isConnected();
    }

    public static void log(String msg) {
        Log.d("SshTunnel", msg);
    }
}
