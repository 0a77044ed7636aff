package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import loading.AdLoadListeners;

/**
 * The default onTick of AdRequest.startColdLoad: does nothing.
 */
public final class DefaultTickListener implements AdLoadListeners.TickListener {

    public static final DefaultTickListener INSTANCE = new DefaultTickListener();

    /**
     * Ignores both arguments and keeps no state, so the single INSTANCE can be shared.
     */
    @Override
    public final Unit invoke(Long elapsedMillis, Boolean hasAd) {
        return Unit.INSTANCE;
    }
}
