/*
 * Shared no-argument callback that, when run, calls onConnectClicked on each listener returned by
 * the optimal-connect dispatcher's snapshot and returns Unit. MainActivity.handleIntent schedules
 * it 200 ms after resetting the VPN connector.
 */
package io.tools.activities.main;

import events.Dispatchers;
import events.Listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared singleton posted after an optimal-connect notification; tells every optimal-connect listener in
 * order.
 */
public final class CloseAdsAction extends Lambda implements Function0 {
    public static final CloseAdsAction INSTANCE = new CloseAdsAction();

    @Override
    public final Object invoke() {
        for (Listener listener : Dispatchers.connectOptimalEvents.snapshot()) {
            listener.onConnectClicked();
        }

        return Unit.INSTANCE;
    }

    public CloseAdsAction() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }
}
