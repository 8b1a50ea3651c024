// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): its collection server can't be reached
// here, so events and user properties are kept on this device, in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<String> eventNames = new ArrayList<>();
    private final List<Bundle> eventParams = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        eventNames.add(name);
        eventParams.add(params);
    }

    /**
     * Firebase Analytics removes a user property when it is given a null value. This stub instead
     * stores null under the name, so getUserProperties still lists it.
     */
    public synchronized void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public synchronized List<String> getEventNames() {
        return new ArrayList<>(eventNames);
    }

    public synchronized List<Bundle> getEventParams() {
        return new ArrayList<>(eventParams);
    }

    public synchronized Map<String, String> getUserProperties() {
        return new HashMap<>(userProperties);
    }
}
