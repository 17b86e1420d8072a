// Stand-in for Google Analytics' EasyTracker (obfuscated name p): nothing leaves the machine.
package com.google.analytics.tracking.android;

import android.content.Context;

public class p {
    /** The app's tracker. */
    public static bi a(Context context) {
        return ap.a(context).a("app");
    }
}
