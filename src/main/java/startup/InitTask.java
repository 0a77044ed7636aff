package startup;

import app.init.AppInitializer;

import io.tools.activities.main.MainActivityPresenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The init job of the main screen: the app's init call to the server, run off the main thread.
 */
public final class InitTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainActivityPresenter presenter;

    public InitTask(MainActivityPresenter presenter, Continuation<?> completion) {
        this.presenter = presenter;
    }

    /**
     * Returns Unit without suspending, so the whole init runs in this one call.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Takes the application context, so the initializer holds no activity.
        new AppInitializer(presenter.activity.getApplicationContext()).init(null);
        return Unit.INSTANCE;
    }
}
