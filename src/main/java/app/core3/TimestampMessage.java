/*
 * Holds a message with a name, extra bytes and a timestamp, plus a bit field that records
 * presence. It shares one default instance registered in the static block. dispatch answers
 * MessageBase's numbered requests the same way ConfigMessage does.
 */
package app.core3;

public final class TimestampMessage extends MessageBase implements MessageLike {
    private static final TimestampMessage DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Fields start as an empty string, empty bytes and zero, which is what the default instance
     * reports.
     */
    private String name = "";
    private ByteData extras = ByteData.EMPTY;
    private long timestamp;

    /**
     * Returns the same shared default as getDefaultInstance.
     */
    public static TimestampMessage instance() {
        return DEFAULT_INSTANCE;
    }

    public static TimestampMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method, MessageBase message) {
        String fields;
        Object[] fieldArray;
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new TimestampMessageBuilder();
                }
                return new TimestampMessage();
            }
            // Builds metadata with four entries for the three data fields and the bit field,
            // paired with the default instance.
            fieldArray = new Object[4];
            fields = "";
            fieldArray[0] = fields;
            fieldArray[1] = fields;
            fieldArray[2] = fields;
            fieldArray[3] = fields;
            return new MessageInfo(DEFAULT_INSTANCE, fields, fieldArray);
        }
        return (byte) 1;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasTimestamp() {
        // Presence is read from bit 0 rather than from the value, so a timestamp of 0 can still
        // report present. For example, a bitField0 of 5 returns true and 4 returns false.
        return (this.bitField0 & 1) != 0;
    }

    static {
        TimestampMessage t = new TimestampMessage();
        DEFAULT_INSTANCE = t;
        MessageBase.registerDefault(TimestampMessage.class, t);
    }
}
