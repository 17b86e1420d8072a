// Stand-in for Google Analytics' EasyTracker: nothing leaves the machine.
package com.google.analytics.tracking.android;

import android.content.Context;

public class EasyTracker {
    /** The app's tracker. */
    public static Tracker getInstance(Context context) {
        // The tracking id is fixed as "app"; the real EasyTracker reads it from analytics.xml.
        return GoogleAnalytics.getInstance(context).getTracker("app");
    }
}
