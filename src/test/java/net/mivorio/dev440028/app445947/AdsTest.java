/*
 * Robolectric tests that the dashboard, a feed screen and an item screen each go through a full
 * lifecycle with their ad holder empty at both ends. A second test checks that ActivityLauncher
 * starts activities from an intent and from a class name.
 */
package net.mivorio.dev440028.app445947;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	/**
	 * Checks the holder right after setup, then again after pause, resume, pause, stop and
	 * destroy.
	 */
	private static void lifecycleKeepsEmptyHolder(ActivityController<? extends Activity> controller, int holderId)
	{
		Activity activity = controller.setup().get();
		LinearLayout holder = (LinearLayout) activity.findViewById(holderId);
		assertEquals(0, holder.getChildCount());
		controller.pause().resume().pause().stop().destroy();
		assertEquals(0, holder.getChildCount());
	}

	@Test
	public void everyScreenRunsItsLifecycleWithAnEmptyAdHolder() throws Exception
	{
		lifecycleKeepsEmptyHolder(Robolectric.buildActivity(DashboardActivity.class), R.id.contentLayout);
		lifecycleKeepsEmptyHolder(Robolectric.buildActivity(Rss65770.class), R.id.contentLayout);

		// the item screen opens on a stored item
		feedserver.SampleFeedServer.start();
		Rss65770 feed = Robolectric.buildActivity(Rss65770.class).setup().get();
		Intent download = shadowOf(feed).getNextStartedService();
		// Runs the download by calling onHandleIntent on the test thread; idling the main looper
		// then delivers the results to the screen.
		Robolectric.buildService(RssService.class, download).create().get().onHandleIntent(download);
		shadowOf(Looper.getMainLooper()).idle();
		// Opening the first item starts the item screen, and its intent is then used to build that
		// screen.
		feed.openItem(0);
		lifecycleKeepsEmptyHolder(Robolectric.buildActivity(RSSClassicContentActivity.class, shadowOf(feed).getNextStartedActivity()), R.id.pagerAdHolder);
	}

	@Test
	public void launchThroughActivityLauncherStartsTheActivity()
	{
		Activity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		ActivityLauncher.launchActivity(dashboard, new Intent(dashboard, Rss65769.class));
		assertEquals(Rss65769.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
		// The name "Rss65771" leads to the Rss65771 activity in this package.
		ActivityLauncher.launchActivityByName(dashboard, "Rss65771", "Kitchen Notes");
		assertEquals(Rss65771.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
	}
}
