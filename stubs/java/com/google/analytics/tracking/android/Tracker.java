// Stand-in for Google Analytics' Tracker: keeps its fields and the hits sent to it
// (until GAServiceManager dispatches them); nothing leaves the machine.
package com.google.analytics.tracking.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<String, String>();
    /** The hits sent and not yet dispatched. */
    public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
        GAServiceManager.getInstance().trackers.add(this);
    }

    /** Starts a session with the next hit. */
    public void startSession() {
        set("&sc", "start");
    }

    /** Sends the screen view of an activity. */
    public void sendView(Activity activity) {
        set("&cd", activity.getClass().getCanonicalName());
        send(MapBuilder.createAppView().build());
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(fields);
        sent.putAll(hit);
        fields.remove("&sc");
        if (!analytics.getAppOptOut()) {
            hits.add(sent);
        }
    }
}
