// Stand-in for Google Analytics (not served): keeps one Tracker a property id in memory and
// sends nothing anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public synchronized Tracker newTracker(String propertyId) {
        if (!trackers.containsKey(propertyId)) {
            trackers.put(propertyId, new Tracker());
        }
        return trackers.get(propertyId);
    }
}
