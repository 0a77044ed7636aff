package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import loading.AdLoadListeners;

/**
 * The default onFinish of AdRequest.startColdLoad: does nothing.
 */
public final class DefaultFinishListener implements AdLoadListeners.FinishListener {

    public static final DefaultFinishListener INSTANCE = new DefaultFinishListener();

    /**
     * Ignores hasAd and keeps no state, so the one INSTANCE serves every caller.
     */
    @Override
    public final Unit invoke(Boolean hasAd) {
        return Unit.INSTANCE;
    }
}
