package app.ping;

import android.view.View;

import io.tools.models.api.Limits;

import connection.ConnectionTargetType;
import connection.Dispatchers;
import oa.h_2;
import ya.l_2;
import za.i_2;
import za.j_2;

public final class OpenLimitsClick extends j_2 implements l_2 {
    public static final OpenLimitsClick INSTANCE = new OpenLimitsClick();

    public OpenLimitsClick() {
        super(1);
    }

    @Override
    public final Object d(Object object) {
        View it = (View) object;
        i_2.f("it", it);
        // The clicked view is ignored; every click sends the same connect request with ids 0, the
        // auto target type and new Limits.
        Dispatchers.INSTANCE.connect(0, 0, ConnectionTargetType.auto, new Limits(false, null, null, 7, null));
        return h_2.a;
    }
}
