/*
 * Clock for one connection. Each run adds 1000 ms to elapsedMillis, sets remainingMillis to
 * suppressAfterMillis minus that total, and passes the remainder to each tick listener on the
 * timer thread. setState schedules it with a 1000 ms period.
 */
package app.connector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class StatsTimerTask extends TimerTask {
    public final ConnectionStats stats;
    /** The timer this task runs on; cancelling the task ends the timer's thread too. */
    public Timer timer;

    public StatsTimerTask(ConnectionStats stats) {
        super();
        this.stats = stats;
    }

    public final void run() {
        ConnectionStats stats = this.stats;
        stats.elapsedMillis += 1000;

        // Example: with a limit of 3,600,000 ms, 10 runs leave 3,590,000. The value goes negative
        // if nothing stops the timer.
        stats.remainingMillis = stats.suppressAfterMillis - stats.elapsedMillis;

        Iterable tickListeners = this.stats.tickListeners;

        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(tickListeners, 10));

        for (Object next : tickListeners) {
            ((TickListener) next).onTick(this.stats.remainingMillis);
            collection.add(Unit.INSTANCE);
        }

    }

    @Override
    public final boolean cancel() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        return super.cancel();
    }
}
