/*
 * Uses the same order as AnalyticsToggleListener: log and flush before disabling, log after
 * enabling. Between the two steps it only reads the shared placeholder instead of changing any
 * tracker opt-out state, so the checkbox value is saved but no backend opt-out is set here.
 */
package net.mivorio.dev440028.app445947;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

final class AnalyticsToggleListenerLegacy implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Preference pref, Object newValue) {
        boolean optOut = !((Boolean) newValue).booleanValue();
        if (optOut) {
            Analytics.logEvent("Analytics", "Disabled in Prefs");
            GAServiceManager.getInstance().dispatchLocalHits();
        }

        @SuppressWarnings("unused")
        NoOpPlaceholder placeholder = NoOpPlaceholderHolder.instance;

        if (!optOut) {
            Analytics.logEvent("Analytics", "Enabled in Prefs");
        }
        return true;
    }
}
