// Stand-in for Firebase Analytics: FirebaseAnalytics. Nothing is sent; each logged event (name and
// a copy of its bundle) is kept in memory for the process, and getLoggedEvents reads them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static final List<Pair<String, Bundle>> EVENTS = new ArrayList<>();
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (EVENTS) {
            // Any name is kept, including names the real library drops as invalid, and the list is
            // never cleared.
            EVENTS.add(new Pair<>(name, params == null ? null : new Bundle(params)));
        }
    }

    /** Test hook: the events logged so far in this process, oldest first (name, bundle). */
    public static List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
