package app.ping;

import java.util.List;

import oa.h_2;
import pinger.PingProcess;
import ya.l_2;
import za.i_2;
import za.j_2;

/**
 * Shared stateless result callback that ignores the process list and returns h_2.a; PingHandler
 * uses it as its default.
 */
public final class NoOpResultHandler extends j_2 implements l_2 {
    public static final NoOpResultHandler INSTANCE = new NoOpResultHandler();

    public NoOpResultHandler() {
        super(1);
    }

    @Override
    public final Object d(Object object) {
        List<PingProcess> it = (List<PingProcess>) object;
        i_2.f("it", it);
        return h_2.a;
    }
}
