/*
 * Holds one static Listener slot for connected, disconnected and pending callbacks.
 */
package io.tools.fragments.main;

public final class MainListeners {
    public static Listener listener;

    public interface Listener {
        void onConnected();

        void onDisconnected();

        void onPending();
    }
}
