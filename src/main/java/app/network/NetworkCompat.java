/*
 * Thin wrappers that tag the current thread's network traffic with a fixed UID and mark a job
 * builder important while in the foreground.
 */
package app.network;

import android.app.job.JobInfo;
import android.net.TrafficStats;

public final class NetworkCompat {
    public static void tagTrafficStats() {
        TrafficStats.setThreadStatsUid(1030);
    }

    public static void markJobImportant(JobInfo.Builder jobInfo) {
        jobInfo.setImportantWhileForeground(true);
    }
}
