/*
 * Starts the app from the package manager's launch intent and checks the launcher's list. It must
 * show four feed rows, each with a title and an icon, and each row must open the matching feed
 * screen. The test then builds the first feed screen from its intent. It checks that an appview
 * hit was recorded with that screen's class name, and that home goes back to the launcher with
 * CLEAR_TOP.
 */
package net.mivorio.dev440028.app445947;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest
{
	/**
	 * TITLES[i] and SCREENS[i] describe the same list row i.
	 */
	private static final String[] TITLES = { "Harbour News", "Garden Journal", "Trail Reports", "Kitchen Notes" };
	private static final Class[] SCREENS = { Rss65768.class, Rss65769.class, Rss65770.class, Rss65771.class };

	@Test
	public void launcherListsFeedsWithIconsAndOpensThem() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class is found from the manifest, not named, so the test follows whichever
		// activity is the launcher.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity dashboard = Robolectric.buildActivity(launcher, launch).setup().get();

		ListView list = (ListView) dashboard.findViewById(R.id.dashboard_list);
		// Icons can arrive after setup. The loop tries up to 500 times, sleeping 10 ms and idling
		// the main looper each time, which is about 5 s, until all four rows show a drawable.
		for (int i = 0; i < 500 && !iconsShown(list); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(4, list.getChildCount());
		assertTrue(iconsShown(list));

		List<Intent> started = new ArrayList<Intent>();
		for (int i = 0; i < 4; i++)
		{
			assertEquals(TITLES[i], ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
			// Clicks row i with position i and id i.
			list.performItemClick(list.getChildAt(i), i, i);
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(dashboard).getNextStartedActivity();
			assertEquals(SCREENS[i].getName(), intent.getComponent().getClassName());
			started.add(intent);
		}

		// The feed screen sends its screen view; home returns to the dashboard.
		Activity feed = Robolectric.buildActivity(Rss65768.class, started.get(0)).setup().get();
		boolean viewSent = false;
		// Looks for an appview hit (&t) whose screen name (&cd) is the feed class name.
		for (Map<String, String> hit : EasyTracker.getInstance(feed).hits)
			viewSent |= "appview".equals(hit.get("&t")) && Rss65768.class.getName().equals(hit.get("&cd"));
		assertTrue(viewSent);

		shadowOf(feed).clickMenuItem(android.R.id.home);
		shadowOf(Looper.getMainLooper()).idle();
		Intent up = shadowOf(feed).getNextStartedActivity();
		assertEquals(launcher.getName(), up.getComponent().getClassName());
		// CLEAR_TOP returns to the existing dashboard instead of adding a new one on top.
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	private static boolean iconsShown(ListView list)
	{
		// Exactly four rows are required first; with no rows the result is false, and the loop
		// keeps waiting.
		boolean shown = list.getChildCount() == 4;
		for (int i = 0; i < list.getChildCount(); i++)
			shown &= ((ImageView) list.getChildAt(i).findViewById(R.id.icon)).getDrawable() != null;
		return shown;
	}
}
