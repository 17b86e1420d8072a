// Stand-in for Google Analytics' GoogleAnalytics singleton: keeps the app opt-out
// and hands out trackers; nothing leaves the machine.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context app;
    private final HashMap<String, Tracker> trackers = new HashMap<String, Tracker>();
    private boolean optOut;

    private GoogleAnalytics(Context app) {
        this.app = app;
    }

    /** The one instance of the running app. */
    public static GoogleAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance, dropping its trackers and
        // opt-out. The real getInstance keeps the first instance.
        if (instance == null || instance.app != app) {
            instance = new GoogleAnalytics(app);
        }
        return instance;
    }

    public Tracker getTracker(String trackingId) {
        Tracker tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new Tracker(this);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    public void setAppOptOut(boolean optOut) {
        this.optOut = optOut;
    }

    public boolean getAppOptOut() {
        return optOut;
    }
}
