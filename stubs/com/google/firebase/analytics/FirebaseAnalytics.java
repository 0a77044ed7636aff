// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served here:
// one instance per process that keeps the events it is given, in order.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(new Pair<>(name, params == null ? new Bundle() : new Bundle(params)));
        }
    }

    /** The events logged so far (name, params), oldest first. */
    public List<Pair<String, Bundle>> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
