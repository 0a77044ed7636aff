/*
 * Builds DefaultMessage values starting from its default instance; the int constructor ignores its
 * argument.
 */
package app.core3;

public final class DefaultBuilder extends MessageBuilderBase implements MessageLike {
    public DefaultBuilder() {
        super(DefaultMessage.getDefaultInstance());
    }

    public DefaultBuilder(int i) {
        super(DefaultMessage.getDefaultInstance());
    }
}
