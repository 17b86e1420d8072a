/*
 * Wraps a GoogleAnalytics Tracker as a single instance reached through TrackerHolder. The context,
 * analytics and tracker fields are set only in init and only when debugMode is true, and every
 * sending method also requires a non-null tracker and debugMode, so with debugMode false nothing
 * is sent. The first init that finds no stored context copies the current app opt-out into the
 * preference, sets the local dispatch period, and chains an ExceptionReporter in front of the
 * existing default uncaught-exception handler.
 */
package net.mivorio.dev440028.app445947;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public final class AnalyticsTracker {
    private Context appContext;
    private Tracker tracker;
    private GoogleAnalytics analytics;

    private static boolean disabledFlag = true;
    private static boolean debugMode = false;

    public static AnalyticsTracker getInstance() {
        return TrackerHolder.instance;
    }

    public static boolean isDisabled() {
        return disabledFlag;
    }

    public final void init(Context context) {
        // Checked before the fields change, so the setup block runs only on the call that first
        // stores a context. Later calls still replace the tracker but do not wrap the crash
        // handler a second time.
        boolean needsInit = this.appContext == null;

        if (context != null && debugMode) {
            this.appContext = context.getApplicationContext();
            this.analytics = GoogleAnalytics.getInstance(context);
            this.tracker = this.analytics.getTracker("UA-00000000-0");
            // "&aip" set to "1" asks Google Analytics to anonymize the sender's IP, and "&av" sets
            // the reported app version on every hit from this tracker.
            this.tracker.set("&aip", "1");
            this.tracker.set("&av", "4.5.0");
        }

        if (needsInit && this.tracker != null) {
            boolean isOptedOut = GoogleAnalytics.getInstance(this.appContext).getAppOptOut();
            Analytics.setAnalyticsEnabled(this.appContext, !isOptedOut);

            // The period is in seconds, so queued hits are sent every five minutes.
            GAServiceManager.getInstance().setLocalDispatchPeriod(300);

            // The reporter sends the crash through the tracker and then hands it to the previous
            // handler, so the earlier crash behaviour is kept.
            Thread.UncaughtExceptionHandler handler = new ExceptionReporter(
                    this.tracker,
                    GAServiceManager.getInstance(),
                    Thread.getDefaultUncaughtExceptionHandler(),
                    this.appContext
            );
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    public final void trackCustomDimension(String dimension) {
        if (!disabledFlag && this.tracker != null && debugMode && !isDisabled()) {
            this.tracker.set("&cd", dimension);
            this.tracker.send(MapBuilder.createAppView().build());
        }
    }

    public final void sendEvent(String category, String action, String label, Long value) {
        if (this.tracker != null && debugMode) {
            String eventLabel = label;
            if (label == null) {
                // A null label is replaced with the package name, so every event carries a label.
                eventLabel = "net.mivorio.dev440028.app445947";
            }

            this.tracker.send(MapBuilder.createEvent(category, action, eventLabel, value).build());
        }
    }

    public final void setOptOut(boolean optOut) {
        if (this.analytics != null) {
            this.analytics.setAppOptOut(optOut);
        }
    }

    public final void sendPing() {
        // Sends an event with empty category, action and label and a value of 0. Both disabledFlag
        // and the checks in sendEvent must pass.
        if (!disabledFlag) {
            sendEvent("", "", "", 0L);
        }
    }

    /**
     * Package-private, so TrackerHolder's static field is where the single instance comes from.
     */
    AnalyticsTracker() {
    }
}
