package config;

/**
 * The REST server's base URL. The saved "host" pref and a push command replace it.
 */
public final class HostConfig {
    /**
     * Static and non-final, so it can be replaced while the app runs.
     */
    public static String host = "https://app-vendor.example/";
}
