/*
 * Shared, stateless click handler for any View: its single INSTANCE calls setVisible(false) on
 * Dispatchers.serverSheet and returns Unit.
 */
package app.ping;

import android.view.View;

import events.Dispatchers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DisableClick extends Lambda implements Function1 {
    /**
     * One shared instance is enough because the handler keeps no state.
     */
    public static final DisableClick INSTANCE = new DisableClick();

    public DisableClick() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        View it = (View) object;
        Intrinsics.checkNotNullParameter(it, "it");
        // Every click hides the sheet, whichever view was clicked.
        Dispatchers.serverSheet.setVisible(false);
        return Unit.INSTANCE;
    }
}
