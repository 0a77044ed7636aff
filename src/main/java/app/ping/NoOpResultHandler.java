package app.ping;

import java.util.List;

import kotlin.Unit;
import pinger.PingProcess;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless result callback that ignores the process list and returns Unit.INSTANCE; PingHandler
 * uses it as its default.
 */
public final class NoOpResultHandler extends Lambda implements Function1 {
    public static final NoOpResultHandler INSTANCE = new NoOpResultHandler();

    public NoOpResultHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        List<PingProcess> it = (List<PingProcess>) object;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
