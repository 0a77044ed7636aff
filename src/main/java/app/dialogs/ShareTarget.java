package app.dialogs;

/**
 * ShareDialog's targets by number: 1 Telegram, 2 WhatsApp, 3 Instagram, 4 Twitter, 5 More (any app).
 */
public final class ShareTarget {
    /**
     * Any number outside 1..4, 0 and 5 included, falls to More.
     */
    public static String name(int target) {
        switch (target) {
            case 1: return "Telegram";
            case 2: return "WhatsApp";
            case 3: return "Instagram";
            case 4: return "Twitter";
            default: return "More";
        }
    }

    /** The target app's package; null for More. */
    public static String packageName(int target) {
        // Matches name(): every number outside 1..4 gives null, as for More.
        switch (target) {
            case 1: return "org.telegram.messenger";
            case 2: return "com.whatsapp";
            case 3: return "com.instagram.android";
            case 4: return "com.twitter.android";
            default: return null;
        }
    }
}
