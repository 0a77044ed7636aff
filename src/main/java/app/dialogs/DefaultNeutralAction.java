/*
 * No-op zero-argument action returning Unit, kept as a shared singleton; showDialog uses it when
 * bit 64 of defaults is set.
 */
package app.dialogs;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultNeutralAction extends Lambda implements Function0 {
    public static final DefaultNeutralAction INSTANCE = new DefaultNeutralAction();

    public DefaultNeutralAction() {
        super(0);
    }

    @Override // functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
