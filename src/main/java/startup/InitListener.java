package startup;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told when the ads SDK has started.
 */
public final class InitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Logs each adapter's status under the main presenter's log tag.
        Log.i("MainActivityPresenter", "ads SDK ready: " + status.getAdapterStatusMap());
    }
}
