/*
 * Mirrors the "enable_analytics" checkbox into the GoogleAnalytics app opt-out: checked means not
 * opted out. Returning true lets Android save the new checkbox value.
 */
package net.mivorio.dev440028.app445947;

import android.preference.Preference;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.GoogleAnalytics;

final class AnalyticsPrefChangeListener implements Preference.OnPreferenceChangeListener {
    final SherlockPreferenceActivity activity;

    AnalyticsPrefChangeListener(SherlockPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference pref, Object newValue) {
        // Android passes a Boolean for a checkbox, so this cast holds. The stored preference is
        // the inverse of the opt-out.
        boolean optOut = !((Boolean) newValue).booleanValue();
        GoogleAnalytics.getInstance(this.activity).setAppOptOut(optOut);
        return true;
    }
}
