package net.mivorio.dev440028.app445947;

import android.content.Context;

public final class AnalyticsTracker {
    private Context appContext;
    private com.google.analytics.tracking.android.bi tracker;
    private com.google.analytics.tracking.android.ap analyticsTracker;

    private static boolean disabledFlag = true;
    private static boolean debugMode = false;

    public static AnalyticsTracker getInstance() {
        return TrackerHolder.instance;
    }

    public static boolean isDisabled() {
        return disabledFlag;
    }

    public final void init(Context context) {
        boolean needsInit = this.appContext == null;

        if (context != null && debugMode) {
            this.appContext = context.getApplicationContext();
            this.analyticsTracker = com.google.analytics.tracking.android.ap.a(context);
            this.tracker = this.analyticsTracker.a("UA-00000000-0");
            this.tracker.a("&aip", "1");
            this.tracker.a("&av", "4.5.0");
        }

        if (needsInit && this.tracker != null) {
            com.google.analytics.tracking.android.ap optOutChecker = com.google.analytics.tracking.android.ap.a(this.appContext);
            boolean isOptedOut = optOutChecker.c();
            Analytics.setAnalyticsEnabled(this.appContext, !isOptedOut);

            com.google.analytics.tracking.android.w.a().a(300);

            Thread.UncaughtExceptionHandler handler = new com.google.analytics.tracking.android.t(
                    this.tracker,
                    com.google.analytics.tracking.android.w.a(),
                    Thread.getDefaultUncaughtExceptionHandler(),
                    this.appContext
            );
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    public final void trackCustomDimension(String dimension) {
        if (!disabledFlag && this.tracker != null && debugMode && !isDisabled()) {
            this.tracker.a("&cd", dimension);
            this.tracker.a(com.google.analytics.tracking.android.av.b().a());
        }
    }

    public final void sendEvent(String category, String action, String label, Long value) {
        if (this.tracker != null && debugMode) {
            String eventLabel = label;
            if (label == null) {
                eventLabel = "net.mivorio.dev440028.app445947";
            }

            this.tracker.a(com.google.analytics.tracking.android.av.a(category, action, eventLabel, value).a());
        }
    }

    public final void setOptOut(boolean optOut) {
        if (this.analyticsTracker != null) {
            this.analyticsTracker.b(optOut);
        }
    }

    public final void sendPing() {
        if (!disabledFlag) {
            sendEvent("", "", "", 0L);
        }
    }

    AnalyticsTracker() {
    }
}
