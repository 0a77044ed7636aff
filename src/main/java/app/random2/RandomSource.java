/*
 * Abstract int source with two shared instances. DEFAULT holds no generator and forwards each
 * nextInt to SECURE, reading it at call time, so the order of the static fields does not matter.
 */
package app.random2;

import java.io.Serializable;

public abstract class RandomSource {
    public static final DefaultRandomSource DEFAULT = new DefaultRandomSource();
    public static final RandomSource SECURE = ua.b_2.a.b();

    public static final class DefaultRandomSource extends RandomSource implements Serializable {

        @Override
        public final int nextInt() {
            return RandomSource.SECURE.nextInt();
        }
    }

    public abstract int nextInt();
}
