package events;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

/**
 * One bus of the event hub: the listeners of one kind. The buses themselves are the fields of
 * {@link Dispatchers}.
 */
public class ConnectionEvents<T> {
    /**
     * Public and mutable; register and snapshot lock on this list, so other code touching it must
     * hold the same lock.
     */
    public final ArrayList<T> listeners = new ArrayList<>();

    /**
     * Adds the listener to the bus; with an owner it is removed again when the owner is destroyed.
     */
    public static <T> void register(final ConnectionEvents<T> bus, LifecycleOwner owner, final T listener) {
        synchronized (bus.listeners) {
            // Duplicates are allowed: registering twice adds two entries, and each removal drops
            // only one.
            bus.listeners.add(listener);
        }
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // Only ON_DESTROY removes the listener; stopping or pausing leaves it
                    // registered.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        synchronized (bus.listeners) {
                            bus.listeners.remove(listener);
                        }
                    }
                }
            });
        }
    }

    /**
     * No owner: the listener stays until it is removed from listeners by hand.
     */
    public static <T> void register(ConnectionEvents<T> bus, T listener) {
        register(bus, null, listener);
    }

    /** A copy of the listeners, safe to walk while a listener adds or removes itself. */
    public final ArrayList<T> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }
}
