// Stand-in for Google Analytics' Tracker (obfuscated name bi): keeps its fields and the hits sent to it
// (until the dispatcher w dispatches them); nothing leaves the machine.
package com.google.analytics.tracking.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class bi {
    private final ap analytics;
    private final Map<String, String> fields = new HashMap<String, String>();
    /** The hits sent and not yet dispatched. */
    public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    bi(ap analytics) {
        this.analytics = analytics;
        w.a().trackers.add(this);
    }

    /** Starts a session with the next hit. */
    public void a() {
        a("&sc", "start");
    }

    /** Sends the screen view of an activity. */
    public void a(Activity activity) {
        a("&cd", activity.getClass().getCanonicalName());
        a(av.b().a());
    }

    public void a(String key, String value) {
        fields.put(key, value);
    }

    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(fields);
        sent.putAll(hit);
        fields.remove("&sc");
        if (!analytics.c()) {
            hits.add(sent);
        }
    }
}
