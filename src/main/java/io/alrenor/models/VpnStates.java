/*
 * Seven VPN connection states; ordinals follow the declaration order, starting at PAUSE.
 */
package io.alrenor.models;

public enum VpnStates {
    PAUSE, CONNECTED, WAIT, DISCONNECTED, NOPROCESS, CONNECTING,
    RECONNECTING
}
