/*
 * Checks the options menu of a feed screen. About shows a dialog reading "RSS Reader 1.0".
 * Preferences starts PreferencesActivity, where the Enable analytics box starts out checked.
 * Clicking it clears the box and sets Google Analytics app opt-out, and the opt-out still holds
 * after the feed screen pauses and stops.
 */
package net.mivorio.dev440028.app445947;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.Menu;
import com.google.analytics.tracking.android.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppMenuTest
{
	@Test
	public void aboutAndPreferencesOptOut()
	{
		ActivityController<Rss65768> controller = Robolectric.buildActivity(Rss65768.class).setup();
		Rss65768 feed = controller.get();
		// A bare MenuBuilder lets onCreateOptionsMenu fill a menu without an action bar.
		Menu menu = new MenuBuilder(feed);
		feed.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.preferences));

		assertTrue(feed.onOptionsItemSelected(menu.findItem(R.id.about)));
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertEquals("RSS Reader 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());

		assertTrue(feed.onOptionsItemSelected(menu.findItem(R.id.preferences)));
		Intent intent = shadowOf(feed).getNextStartedActivity();
		assertEquals(PreferencesActivity.class.getName(), intent.getComponent().getClassName());
		PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class, intent).setup().get();
		// Idling first lets work posted to the main looper finish before the box is read.
		shadowOf(Looper.getMainLooper()).idle();
		CheckBoxPreference box = (CheckBoxPreference) prefs.findPreference("enable_analytics");
		assertEquals("Enable analytics", box.getTitle().toString());
		assertTrue(box.isChecked());

		// List position 0 is the analytics checkbox; the click flips it from checked to unchecked.
		prefs.getListView().performItemClick(null, 0, 0);
		assertFalse(box.isChecked());
		assertTrue(GoogleAnalytics.getInstance(feed).getAppOptOut());
		// Opt-out must survive the feed screen's pause and stop.
		controller.pause().stop();
		assertTrue(GoogleAnalytics.getInstance(feed).getAppOptOut());
	}
}
