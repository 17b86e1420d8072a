/*
 * Tests the item pager screen opened by tapping a feed row. The helpers build the item screen from
 * the intent the feed screen started, read the WebView of the current page, and swipe by setting
 * the pager's current item. They read the share text from the action bar's share history model.
 * One test opens links in the app and checks the loaded URL, the share text and per-page reload as
 * pages change, and that home returns to the feed. The other checks a page built from title, date
 * and content, or from the description when there is no content.
 */
package net.mivorio.dev440028.app445947;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ItemScreenTest
{
	/**
	 * Base URL of the sample server's news pages.
	 */
	private static final String NEWS = "http://localhost:47657/news/";

	// The feed screen downloads the sample feed (newest first: Lighthouse, Ferry, Regatta, Market, Cleanup),
	// then a row is tapped; row 0 is the pull-to-refresh header.
	private static RSSClassicContentActivity tapRow(int row, ItemClickBehavior behavior) throws Exception
	{
		feedserver.SampleFeedServer.start();
		Rss65768 feed = Robolectric.buildActivity(Rss65768.class).setup().get();
		Intent download = shadowOf(feed).getNextStartedService();
		Robolectric.buildService(RssService.class, download).create().get().onHandleIntent(download);
		shadowOf(Looper.getMainLooper()).idle();

		// The click behaviour is set after setup and before the tap.
		feed.itemClickBehaviour = behavior;
		// No view is needed for the click; row numbers count the header.
		feed.getListView().performItemClick(null, row, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return Robolectric.buildActivity(RSSClassicContentActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
	}

	private static ShadowWebView shown(RSSContentActivity item)
	{
		// instantiateItem returns the page fragment at the current pager index; the first child of
		// its view is the WebView.
		Fragment page = (Fragment) item.pagerAdapter.instantiateItem(item.pager, item.pager.getCurrentItem());
		return shadowOf((WebView) ((ViewGroup) page.getView()).getChildAt(0));
	}

	private static void swipe(RSSContentActivity item, int position)
	{
		item.pager.setCurrentItem(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String shared(RSSContentActivity item)
	{
		// Gets ActionBarSherlock's chooser model for share_history.xml by reflection; its intent
		// carries the current share text.
		Object model = ReflectionHelpers.callStaticMethod(
				ReflectionHelpers.loadClass(item.getClassLoader(), "com.actionbarsherlock.widget.ActivityChooserModel"), "get",
				ClassParameter.from(Context.class, item), ClassParameter.from(String.class, "share_history.xml"));
		return ((Intent) ReflectionHelpers.callInstanceMethod(model, "getIntent")).getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void tapOpensItemInAppSwipeShareRefreshAndHome() throws Exception
	{
		RSSClassicContentActivity item = tapRow(3, ItemClickBehavior.OPEN_LINK_IN_APP);
		MenuBuilder menu = new MenuBuilder(item);
		item.onCreateOptionsMenu(menu);
		// Row 3 is the third item, Regatta, at pager index 2.
		assertEquals(2, item.pager.getCurrentItem());
		assertEquals(NEWS + "regatta.html", shown(item).getLastLoadedUrl());
		assertEquals("Regatta results: " + NEWS + "regatta.html", shared(item));

		swipe(item, 3);
		assertEquals(NEWS + "market.html", shown(item).getLastLoadedUrl());
		assertEquals("Fish market moves: " + NEWS + "market.html", shared(item));
		// Refresh reloads only the current page: market counts one reload, and ferry later counts
		// none.
		assertTrue(item.onMenuItemSelected(0, menu.findItem(R.id.refresh)));
		assertEquals(1, shown(item).getReloadInvocations());

		swipe(item, 1);
		assertEquals(NEWS + "ferry.html", shown(item).getLastLoadedUrl());
		assertEquals("Ferry timetable changes: " + NEWS + "ferry.html", shared(item));
		assertEquals(0, shown(item).getReloadInvocations());

		// Home is sent as a menu item with android.R.id.home and must lead back to the feed
		// screen.
		item.onOptionsItemSelected(new MenuBuilder(item).add(0, android.R.id.home, 0, ""));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Rss65768.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pageShowsTitleDateAndContent_elseDescription() throws Exception
	{
		RSSClassicContentActivity item = tapRow(1, ItemClickBehavior.SHOW_RSS_CONTENT);
		String page = shown(item).getLastLoadDataWithBaseURL().data;
		// The page starts with the heading and then the stored date.
		assertTrue(page, page.startsWith("<h2>Lighthouse reopens</h2><p>2024-06-07 08:00:00</p>"));
		assertTrue(page, page.endsWith("The old lighthouse is open to <i>visitors</i> again."));

		swipe(item, 1);
		// The second item's page ends with its own body HTML.
		assertTrue(shown(item).getLastLoadDataWithBaseURL().data.endsWith("<p>New crossings start on <b>Monday</b>, every hour.</p>"));
	}
}
