package app.ping;

import oa.h_2;
import ya.l_2;
import za.i_2;
import za.j_2;

/**
 * Error callback bound to one PingHandler; it reads that handler's target title, so the target
 * must be non-null.
 */
public final class PingErrorHandler extends j_2 implements l_2 {
    public final PingHandler job;

    public PingErrorHandler(PingHandler job) {
        super(1);
        this.job = job;
    }

    @Override
    public final Object d(Object object) {
        Throwable it = (Throwable) object;
        i_2.f("it", it);
        StringBuilder err = new StringBuilder();
        err.append("@Ping error for cat ").append(this.job.target.getTitle()).append(" | ").append(it.getMessage());
        return h_2.a;
    }
}
