package net.mivorio.dev440028.app445947;

import android.preference.Preference;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

final class AnalyticsPrefChangeListener implements Preference.OnPreferenceChangeListener {
    final SherlockPreferenceActivity activity;

    AnalyticsPrefChangeListener(SherlockPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference pref, Object newValue) {
        boolean enable = !((Boolean) newValue).booleanValue();
        com.google.analytics.tracking.android.ap.a(this.activity).b(enable);
        return true;
    }
}
