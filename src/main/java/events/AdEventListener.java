package events;

public interface AdEventListener {
    /**
     * Called directly by AdEvents.post, on the posting thread, once per listener.
     */
    void onAdEvent(AdEvent event);
}
