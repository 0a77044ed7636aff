package analytics;

import api.ApiProvider;

import java.io.IOException;
import java.io.UncheckedIOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The session reports ("connected", "closed") sent to the server's session call.
 */
public final class AnalyticsTracker {
    /**
     * Set by the last log call. With none set, send() throws NullPointerException.
     */
    private Call<?> call;

    public AnalyticsTracker logSessionEvent(String action, String sessionId, long durationMs, int sid) {
        this.call = ApiProvider.getApi().reportSession(action, sessionId, durationMs, sid);
        return this;
    }

    public AnalyticsTracker logTrafficEvent(String action, String sessionId, long bytesIn, long bytesOut, boolean byUser) {
        this.call = ApiProvider.getApi().reportTraffic(action, sessionId, bytesIn, bytesOut, byUser);
        return this;
    }

    /**
     * Blocks the current thread until the reply arrives. A Retrofit call can be executed only
     * once, so a second send() throws. A non-2xx reply or a network error surfaces as
     * UncheckedIOException.
     */
    public void send() {
        try {
            Response<?> response = this.call.execute();
            if (!response.isSuccessful()) {
                throw new IOException("report failed: " + response.code());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
