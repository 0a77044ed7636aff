package startup;

import android.util.Log;

import io.tools.activities.main.MainActivityPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Error callback of the init job: a failed init is logged; the next call to the server tries again.
 */
public final class JobCallback implements Function1<Throwable, Unit> {
    public final MainActivityPresenter presenter;

    public JobCallback(MainActivityPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns Unit, as Kotlin's (Throwable) -> Unit expects.
     */
    @Override
    public Unit invoke(Throwable error) {
        // The failure is only logged; logPrefix tells which presenter it came from.
        Log.w("MainActivityPresenter", presenter.logPrefix + "init failed: " + error);
        return Unit.INSTANCE;
    }
}
