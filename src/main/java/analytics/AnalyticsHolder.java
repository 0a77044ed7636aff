package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The process-wide analytics instance, set at start by AppLaunch.
 */
public final class AnalyticsHolder {
    public static FirebaseAnalytics fa;
}
