// Stand-in for Google Analytics' GAServiceManager (obfuscated name w): "dispatching" clears the trackers'
// kept hits; nothing leaves the machine.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class w {
    private static final w instance = new w();
    final List<bi> trackers = new ArrayList<bi>();
    private int period;

    public static w a() {
        return instance;
    }

    /** Sets the dispatch period in seconds. */
    public void a(int period) {
        this.period = period;
    }

    /** Dispatches the kept hits. */
    public void c() {
        for (bi tracker : trackers) {
            tracker.hits.clear();
        }
    }
}
