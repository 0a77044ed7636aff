package events;

/**
 * One rewarded-ad event for a server of a category.
 */
public final class AdEvent {
    public final AdEventType type;
    public final int serverId;
    public final int categoryId;
    public final boolean rewardGranted;

    /**
     * Every field is final, so one instance can be handed to every listener.
     */
    public AdEvent(AdEventType type, int serverId, int categoryId, boolean rewardGranted) {
        this.type = type;
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.rewardGranted = rewardGranted;
    }
}
