/*
 * Caches the JVM's available processor count once, at class initialization.
 */
package coroutines;

public final class Processors {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
}
