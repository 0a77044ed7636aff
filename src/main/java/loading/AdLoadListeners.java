package loading;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The listener types of AdRequest's cold load: onTick(elapsed ms, an ad is ready) and
 * onFinish(an ad is ready).
 */
public final class AdLoadListeners {

    /**
     * Gets the elapsed ms and whether an ad is ready; a Kotlin (Long, Boolean) -> Unit.
     */
    public interface TickListener extends Function2<Long, Boolean, Unit> {
    }

    /**
     * Gets whether an ad is ready when the load ends.
     */
    public interface FinishListener extends Function1<Boolean, Unit> {
    }
}
