/*
 * Error callback tied to one PingHandler: given a Throwable, it builds a text holding the
 * handler's target title and the error message, then returns Unit.
 */
package app.ping;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PingErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    /**
     * Used only to read its target's title.
     */
    public final PingHandler job;

    public PingErrorHandler(PingHandler job) {
        super(1);
        this.job = job;
    }

    @Override
    public final Unit invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        StringBuilder err = new StringBuilder();
        err.append("@Ping error for cat ").append(this.job.target.getTitle()).append(" | ").append(it.getMessage());
        return Unit.INSTANCE;
    }
}
