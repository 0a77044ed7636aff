/*
 * Supplies a per-thread Random from RandomThreadLocal, so threads calling nextInt never share one
 * generator instance.
 */
package app.random2;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomProvider {
    public final RandomThreadLocal randomStorage = new RandomThreadLocal();

    @Override
    public final Random getRandom() {
        Object obj = this.randomStorage.get();
        return (Random) obj;
    }
}
