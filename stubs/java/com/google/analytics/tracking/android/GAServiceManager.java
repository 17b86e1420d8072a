// Stand-in for Google Analytics' GAServiceManager: "dispatching" clears the trackers'
// kept hits; nothing leaves the machine.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class GAServiceManager {
    private static final GAServiceManager instance = new GAServiceManager();
    final List<Tracker> trackers = new ArrayList<Tracker>();
    private int period;

    public static GAServiceManager getInstance() {
        return instance;
    }

    /** Sets the dispatch period in seconds. */
    public void setLocalDispatchPeriod(int period) {
        // The period is only stored and no periodic dispatch runs, unlike the real manager.
        this.period = period;
    }

    /** Dispatches the kept hits. */
    public void dispatchLocalHits() {
        for (Tracker tracker : trackers) {
            tracker.hits.clear();
        }
    }
}
