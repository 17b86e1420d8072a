package net.mivorio.dev440028.app445947;

import android.preference.Preference;

final class AnalyticsToggleListener implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Preference pref, Object newValue) {
        boolean enable = !((Boolean) newValue).booleanValue();
        if (enable) {
            Analytics.logEvent("Analytics", "Disabled in Prefs");
            com.google.analytics.tracking.android.w.a().c();
        }

        AnalyticsTracker.getInstance().setOptOut(enable);

        if (!enable) {
            Analytics.logEvent("Analytics", "Enabled in Prefs");
        }
        return true;
    }
}
