/*
 * No-op zero-argument action returning Unit, kept as a shared singleton; showDialog uses it when
 * bit 256 of its defaults is set.
 */
package app.dialogs;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultNegativeAction extends Lambda implements Function0 {
    public static final DefaultNegativeAction INSTANCE = new DefaultNegativeAction();

    public DefaultNegativeAction() {
        super(0);
    }

    @Override // functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
