/*
 * Mutable holder for one ad with its load start time, retry count and a state code that starts at
 * 1.
 */
package app.ads;

public final class AdSlot<T> {

    public T ad;

    public long loadedAtMillis;

    public int retryCount;

    public int state = 1;
}
