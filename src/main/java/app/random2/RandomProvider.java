/*
 * Base for int sources backed by a java.util.Random; subclasses supply the instance and nextInt
 * delegates to it on each call.
 */
package app.random2;

import java.util.Random;

public abstract class RandomProvider extends RandomSource {
    public abstract Random getRandom();

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }
}
