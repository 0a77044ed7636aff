package analytics;

/**
 * Hands out a tracker for one session report.
 */
public final class Analytics {
    /**
     * A new tracker on each call, since a tracker holds one pending call.
     */
    public static AnalyticsTracker get() {
        return new AnalyticsTracker();
    }
}
