// Stand-in for Google Analytics' MapBuilder: builds a hit's fields.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
    private final Map<String, String> fields = new HashMap<String, String>();

    /** An app view. */
    public static MapBuilder createAppView() {
        MapBuilder builder = new MapBuilder();
        builder.fields.put("&t", "appview");
        return builder;
    }

    /** An event. */
    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder builder = new MapBuilder();
        builder.fields.put("&t", "event");
        builder.fields.put("&ec", category);
        builder.fields.put("&ea", action);
        builder.fields.put("&el", label);
        builder.fields.put("&ev", value == null ? null : value.toString());
        return builder;
    }

    public Map<String, String> build() {
        // Hands out the builder's own map, where Google Analytics' MapBuilder returns a copy.
        return fields;
    }
}
