package app.ping;

import android.view.View;

import connection.Dispatchers;
import oa.h_2;
import ya.l_2;
import za.i_2;
import za.j_2;

public final class DisableClick extends j_2 implements l_2 {
    public static final DisableClick INSTANCE = new DisableClick();

    public DisableClick() {
        super(1);
    }

    @Override
    public final Object d(Object object) {
        View it = (View) object;
        i_2.f("it", it);
        // Every click sets the dispatcher state to false, whichever view was clicked.
        Dispatchers.INSTANCE.setState(false);
        return h_2.a;
    }
}
