/*
 * Singleton holding one compile-time constant flag, openvpn3, fixed to false.
 */
package io.ovpn;

public final class Config {
    public static final Config INSTANCE = new Config();
    public static final boolean openvpn3 = false;

    private Config() {
    }
}
