/*
 * Preference screen that binds its analytics checkbox after super.onCreate; unchecking it sets
 * analytics opt-out.
 */
package net.mivorio.dev440028.app445947;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

public class PreferencesActivity extends SherlockPreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Analytics.bindAnalyticsPreference(this);
	}
}
