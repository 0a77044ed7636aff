/*
 * Reports video precache progress by sending the host a precacheProgress event map with the
 * source, the cached source and the byte counts.
 */
package app.core3;

import java.util.HashMap;

public final class PrecacheProgressRunnable implements Runnable {
    public final VideoPrecache host;
    public final String src;
    public final String cachedSrc;
    public final int bytesLoaded;
    public final int totalBytes;

    public PrecacheProgressRunnable(VideoPrecache host, String src, String cachedSrc, int bytesLoaded, int totalBytes) {
        this.host = host;
        this.src = src;
        this.cachedSrc = cachedSrc;
        this.bytesLoaded = bytesLoaded;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        HashMap params = new HashMap();
        params.put("event", "precacheProgress");
        params.put("src", src);
        params.put("cachedSrc", cachedSrc);
        // Byte counts are sent as decimal strings, and cacheReady is fixed at "0" for every
        // progress event.
        params.put("bytesLoaded", Integer.toString(bytesLoaded));
        params.put("totalBytes", Integer.toString(totalBytes));
        params.put("cacheReady", "0");
        VideoPrecache.notifyEvent(host, params);
    }
}
