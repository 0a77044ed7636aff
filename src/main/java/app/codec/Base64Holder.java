/*
 * Holds one Base64Encoder shared app-wide, built once at class load.
 */
package app.codec;

public final class Base64Holder {
    public static final Base64Encoder ENCODER = new Base64Encoder();

}
