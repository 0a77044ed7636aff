package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows the loader's other ad after one is dismissed; with no ad left, showAvailableAd throws and
 * that is swallowed here.
 */
public final class ShowAvailableAdAction implements Function0<Unit> {

    public final AdRequest request;

    public ShowAvailableAdAction(AdRequest request) {
        this.request = request;
    }

    @Override
    public final Unit invoke() {
        try {
            request.showAvailableAd();
        } catch (Throwable e) {
            // The failure is built and dropped, so any throwable, errors included, ends here and
            // invoke still returns Unit.
            ResultKt.createFailure(e);
        }
        return Unit.INSTANCE;
    }
}
