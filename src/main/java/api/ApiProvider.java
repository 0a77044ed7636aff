package api;

import okhttp3.MediaType;

/**
 * Holds the Retrofit service built by AppLaunch on HostConfig.host.
 */
public final class ApiProvider {
    public static final MediaType mediaType = MediaType.get("application/json");
    /**
     * Stays null until startup assigns it, and getApi() returns null before then.
     */
    public static ApiService api;

    public static ApiService getApi() {
        return api;
    }
}
