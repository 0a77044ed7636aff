/*
 * Shared, stateless click handler: for any clicked View it calls connect on
 * Dispatchers.serverSheet with two zeros, ConnectionTargetType.auto and a freshly built default
 * Limits, then returns Unit.
 */
package app.ping;

import android.view.View;

import io.tools.models.api.Limits;

import events.ConnectionTargetType;
import events.Dispatchers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenLimitsClick extends Lambda implements Function1 {
    public static final OpenLimitsClick INSTANCE = new OpenLimitsClick();

    public OpenLimitsClick() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        View it = (View) object;
        Intrinsics.checkNotNullParameter(it, "it");
        Dispatchers.serverSheet.connect(0, 0, ConnectionTargetType.auto, new Limits());
        return Unit.INSTANCE;
    }
}
