/*
 * Sends analytics through three switchable backends: EasyTracker, AnalyticsTracker and a legacy
 * branch that only reads a placeholder. Each public helper checks its own flag. The user's choice
 * lives in the default SharedPreferences under "enable_analytics", which reads as true when
 * absent, and it is pushed to GoogleAnalytics as the inverse app opt-out. init must run first with
 * a context, because setCustomDimension and sendEvent read the static context it stores and do
 * nothing while it is null.
 */
package net.mivorio.dev440028.app445947;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public final class Analytics {
    // Configuration flags
    private static boolean analyticsEnabled = true;
    /**
     * These private flags are not reassigned in this class, so with these values only the
     * EasyTracker paths ever run.
     */
    private static boolean trackerEnabled = false;
    private static boolean legacyEnabled = false;

    // Context reference
    private static Context context = null;

    // ---- Session control ----

    static void startSession(Activity activity) {
        // With the current flags, the only work done here is starting an EasyTracker session for
        // the activity.
        if (analyticsEnabled) {
            EasyTracker.getInstance(activity).startSession();
        }

        if (trackerEnabled) {
            AnalyticsTracker.getInstance().sendPing();
        }

        if (legacyEnabled) {
            // NOOP placeholder:
            @SuppressWarnings("unused")
			NoOpPlaceholder placeholder = NoOpPlaceholderHolder.instance;
        }
    }

    static void trackScreenView(Activity activity, String screenName) {
        // EasyTracker names the view from the activity itself. screenName only reaches the
        // AnalyticsTracker branch.
        if (analyticsEnabled) {
            EasyTracker.getInstance(activity).sendView(activity);
        }

        if (trackerEnabled) {
            AnalyticsTracker.getInstance().trackCustomDimension(screenName);
        }

        if (legacyEnabled) {
            // NOOP placeholder
            @SuppressWarnings("unused")
            NoOpPlaceholder placeholder = NoOpPlaceholderHolder.instance;
        }
    }

    // ---- Opt-out / Analytics preference ----

    static void syncOptOut(Context ctx) {
        // The opt-out is the inverse of the stored preference. A fresh install has no key, reads
        // true, and so is not opted out.
        if (isAnyEnabled()) {
            boolean analyticsOn = isAnalyticsEnabled(ctx);
            GoogleAnalytics.getInstance(ctx).setAppOptOut(!analyticsOn);
        }
    }

    /**
     * commit writes synchronously. A null context, or no preferences, leaves the stored value as
     * it was.
     */
    static void setAnalyticsEnabled(Context ctx, boolean enabled) {
        if (ctx != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("enable_analytics", enabled);
                editor.commit();
            }
        }
    }

    static void bindAnalyticsPreference(SherlockPreferenceActivity prefActivity) {
        if (isAnyEnabled()) {
            prefActivity.addPreferencesFromResource(R.xml.analytics_prefs);

            CheckBoxPreference checkbox = (CheckBoxPreference) prefActivity.findPreference("enable_analytics");
            if (checkbox != null) {
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(prefActivity);
                if (sharedPrefs != null) {
                    // A Preference holds a single change listener, so the setters below replace
                    // this one. At most one listener is active, and with the current flags it
                    // stays AnalyticsPrefChangeListener.
                    checkbox.setOnPreferenceChangeListener(new AnalyticsPrefChangeListener(prefActivity));

                    if (trackerEnabled) {
                        checkbox.setOnPreferenceChangeListener(new AnalyticsToggleListener());
                    } else if (legacyEnabled) {
                        checkbox.setOnPreferenceChangeListener(new AnalyticsToggleListenerLegacy());
                    }
                }
            }
        }
    }

    // ---- Custom dimension / event helpers ----

    static void setCustomDimension(String dimension) {
        // The "&cd" value set on the tracker stays on it for later hits. An app-view hit carrying
        // it is sent right away, but only after init has stored a context.
        if (analyticsEnabled) {
            Context ctx = context;
            if (ctx != null) {
                Tracker analyticsTracker = EasyTracker.getInstance(ctx);
                analyticsTracker.set("&cd", dimension);
                analyticsTracker.send(MapBuilder.createAppView().build());
            }
        }
    }

    static void sendEvent(String category, String action) {
        if (analyticsEnabled) {
            Context ctx = context;
            if (ctx != null) {
                Tracker analyticsTracker = EasyTracker.getInstance(ctx);
                // Label and value are left null, so the hit carries only the category and action.
                analyticsTracker.send(MapBuilder.createEvent(category, action, null, null).build());
            }
        }
    }

    // ---- State checks ----

    static boolean isAnyEnabled() {
        return analyticsEnabled || trackerEnabled || legacyEnabled;
    }

    static void initLegacyTracker() {
        if (legacyEnabled) {
            // NOOP placeholder for legacy tracker initialization
            @SuppressWarnings("unused")
			NoOpPlaceholder placeholder = NoOpPlaceholderHolder.instance;
        }
    }

    // ---- Init ----

    static void init(Context ctx) {
        // Stores the context that setCustomDimension and sendEvent depend on. Each later call
        // replaces it.
        context = ctx;

        if (trackerEnabled) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            tracker.init(ctx);
        }

        if (legacyEnabled) {
            // NOOP placeholder for legacy tracker init
            @SuppressWarnings("unused")
            NoOpPlaceholder placeholder = NoOpPlaceholderHolder.instance;
        }
    }

    // ---- Event logging ----

    static void sendTrackerEvent(String category, String action) {
        // A second gate, AnalyticsTracker.isDisabled, must also be false before anything is sent.
        if (trackerEnabled) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            if (!AnalyticsTracker.isDisabled()) {
                tracker.sendEvent(category, action, null, null);
            }
        }
    }

    // ---- AdMob event helpers ----

    static void logAdClick() {
        logEvent("AdMob", "Clicked");
    }

    static void logAdFailed() {
        logEvent("AdMob", "Failed (Nothing Received)");
    }

    static void logAdReceived() {
        logEvent("AdMob", "Received");
    }

    // ---- Unified logEvent ----

    static void logEvent(String category, String action) {
        // Fans one event out to all three backends; each backend's own flag decides whether it
        // does anything.
        sendEvent(category, action);
        sendTrackerEvent(category, action);
        initLegacyTracker();
    }

    // ---- Preference helper ----

    static boolean isAnalyticsEnabled(Context ctx) {
        // Returns false for a null context, and true when the key has never been written.
        boolean enabled = false;
        if (ctx != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            if (prefs != null) {
                enabled = prefs.getBoolean("enable_analytics", true);
            }
        }
        return enabled;
    }
}
