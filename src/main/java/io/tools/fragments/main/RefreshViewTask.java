/*
 * Refreshes a MainPresenter's view holder when invoked, packaged as a Kotlin no-argument function
 * so it can be handed to AppUtils.runOnMainThread.
 */
package io.tools.fragments.main;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RefreshViewTask extends Lambda implements Function0 {
    public final MainPresenter presenter;

    @Override
    public final Object invoke() {
        presenter.viewHolder.refresh();
        return Unit.INSTANCE;
    }

    public RefreshViewTask(MainPresenter mainPresenter) {
        super(0);
        presenter = mainPresenter;
    }
}
