/*
 * Holds a message with a configuration payload and an integer flags field, built on MessageBase. A
 * shared default instance is created and registered in the static block. dispatch answers
 * MessageBase's numbered requests, and parseFrom hands parsing to MessageBase using that default.
 * The static setters change fields on the given message directly.
 */
package app.core3;

public final class ConfigMessage extends MessageBase implements MessageLike {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private ConfigPayload config;
    private int flags;

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage parseFrom(ByteData data, ExtensionLookup registry) {
        return (ConfigMessage) MessageBase.parse(DEFAULT_INSTANCE, data, registry);
    }

    @Override
    public final Object dispatch(int method, MessageBase message) {
        Object[] fieldArray;
        // Requests are numbered from one. After shifting to zero-based, 0 returns byte 1, 2
        // returns field metadata, 3 a new empty message, 4 a new builder and 5 the default
        // instance. Any other value, including 1, returns null.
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
                    return new ConfigMessageBuilder(0);
                }
                return new ConfigMessage();
            }
            fieldArray = new Object[2];
            fieldArray[0] = "";
            fieldArray[1] = "";
            return new MessageInfo(DEFAULT_INSTANCE, "", fieldArray);
        }
        return (byte) 1;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final ConfigPayload getConfig() {
        ConfigPayload cfg = this.config;
        // An unset config reads as ConfigPayload's default instance rather than null.
        if (cfg == null) {
            return ConfigPayload.getDefaultInstance();
        }
        return cfg;
    }

    static {
        ConfigMessage m = new ConfigMessage();
        DEFAULT_INSTANCE = m;
        MessageBase.registerDefault(ConfigMessage.class, m);
    }

    public static void setConfig(ConfigMessage message, ConfigPayload value) {
        // getClass throws NullPointerException on a null value before the field is changed.
        value.getClass();
        message.config = value;
    }

    public static void clearFlags(ConfigMessage message) {
        message.flags = 0;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.newBuilderInstance();
    }
}
