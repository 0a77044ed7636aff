/*
 * Receives the remaining milliseconds from StatsTimerTask on each run.
 */
package app.connector;

public interface TickListener {
    void onTick(long millis);
}
