package app.ads;

/**
 * One interstitial show, by the time it started; AdRequest throttles on these.
 */
public final class ShowRecord {

    /**
     * Fixed at construction. A record is never updated.
     */
    public final long shownAt;

    public ShowRecord(long shownAt) {
        this.shownAt = shownAt;
    }
}
