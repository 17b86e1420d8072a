// Stand-in for Google Analytics' GoogleAnalytics singleton (obfuscated name ap): keeps the app opt-out
// and hands out trackers; nothing leaves the machine.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;

public class ap {
    private static ap instance;
    private final Context app;
    private final HashMap<String, bi> trackers = new HashMap<String, bi>();
    private boolean optOut;

    private ap(Context app) {
        this.app = app;
    }

    /** The one instance of the running app. */
    public static ap a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new ap(app);
        }
        return instance;
    }

    public bi a(String trackingId) {
        bi tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new bi(this);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    public void b(boolean optOut) {
        this.optOut = optOut;
    }

    public boolean c() {
        return optOut;
    }
}
