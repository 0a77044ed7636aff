/*
 * A stateless Function0 that MainActivity.handleIntent schedules 200 ms after an optimal-connect
 * notification. Each call runs onConnectOptimal on every listener in
 * AdCacheHolder.optimalConnectListeners in iteration order and returns Unit.
 */
package io.alrenor.activities.main;

import app.core.events.AdCacheHolder;
import app.core.events.OptimalConnectListener;
import app.core.util.ErrorLogger;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshCallback extends Lambda implements Function0 {
    /**
     * The class holds no state, so this one shared instance is reused for every scheduling.
     */
    public static final RefreshCallback INSTANCE = new RefreshCallback();

    @Override
    public Object invoke() {
        AdCacheHolder adCacheHolder = AdCacheHolder.INSTANCE;
        Iterable iterable = AdCacheHolder.optimalConnectListeners.listeners;
        ArrayList arrayList = new ArrayList<>(ErrorLogger.sizeOrDefault(iterable, 10));
        for (OptimalConnectListener listener : (Iterable<OptimalConnectListener>) iterable) {
            listener.onConnectOptimal();
            arrayList.add(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    public RefreshCallback() {
        super(0);
    }
}
