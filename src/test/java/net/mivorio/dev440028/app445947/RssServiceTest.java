/*
 * Tests RssService against the sample feed server and the app's content provider. Channels are
 * inserted through the channels URI. Each download builds the intent the service reads and calls
 * onHandleIntent directly. The tests check stored items of two feeds after two downloads each, the
 * two broadcasts of a failed download, reuse of a channel by its link, removal of items missing
 * from the feed, and xml:base link resolution.
 */
package net.mivorio.dev440028.app445947;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RssServiceTest {
	private ContentResolver resolver;

	@Before
	public void setUp() throws Exception {
		feedserver.SampleFeedServer.start();
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
	}

	private long channel(String url) {
		ContentValues values = new ContentValues();
		values.put("title", url);
		values.put("link", url);
		// Inserting the same link twice returns the same id, as channelWithStoredLinkKeepsItsUri
		// checks.
		return ContentUris.parseId(resolver.insert(ChannelsContract.CONTENT_URI, values));
	}

	// runs the service the way RSSActivityBase.refreshFeed starts it
	private void download(String url, long channelId, boolean removeOthers) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RssService.class);
		intent.putExtra("URL", url);
		intent.putExtra("CHANNEL_ID", channelId);
		// Media support is on, so each item gets a stored image.
		intent.putExtra("MEDIA_SUPPORT", true);
		intent.putExtra("YOU_TUBE_FEED", false);
		intent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", removeOthers);
		Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
	}

	private List<String> column(long channelId, String name) {
		// No sort order is passed, so the provider's default order applies; assertStored expects
		// newest first.
		Cursor c = resolver.query(ItemsContract.CONTENT_URI, null, "channel_id = ?", new String[] { "" + channelId }, null);
		List<String> values = new ArrayList<String>();
		while (c.moveToNext()) {
			values.add(c.getString(c.getColumnIndexOrThrow(name)));
		}
		c.close();
		return values;
	}

	private void assertStored(String url, String... titlesNewestFirst) throws Exception {
		long channelId = channel(url);
		// A second download of the same feed must not add duplicates; each title appears once.
		download(url, channelId, false);
		download(url, channelId, false);

		assertEquals(Arrays.asList(titlesNewestFirst), column(channelId, "title"));
		Cursor c = resolver.query(ItemsContract.CONTENT_URI, null, "channel_id = " + channelId, null, null);
		while (c.moveToNext()) {
			// the entry's page, not its image enclosure
			assertTrue(c.getString(c.getColumnIndexOrThrow("link")).endsWith(".html"));
			assertFalse(c.getString(c.getColumnIndexOrThrow("summary")).isEmpty());
			// has_date must be 1 for every stored item.
			assertEquals(1, c.getInt(c.getColumnIndexOrThrow("has_date")));
			// Column 0 is taken as the item id.
			Uri item = ContentUris.withAppendedId(ItemsContract.CONTENT_URI, c.getLong(0));
			// the sample PNGs are 16x16
			assertEquals(16, BitmapFactory.decodeStream(resolver.openInputStream(item)).getWidth());
		}
		c.close();
	}

	@Test
	public void storesRssAndAtomItemsOncePerItemNewestFirst() throws Exception {
		assertStored("http://localhost:47657/rss65768.xml",
				"Lighthouse reopens", "Ferry timetable changes", "Regatta results", "Fish market moves", "Harbour cleanup day");
		assertStored("http://localhost:47657/rss65769.xml",
				"Planting tomatoes", "Watering in June", "Compost basics", "Pruning roses");

		// Index 1 is the first download's FEED_PROCESSED, after its FEED_STARTING at index 0.
		Intent processed = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1);
		assertEquals("net.mivorio.dev440028.app445947.intent.action.FEED_PROCESSED", processed.getAction());
		assertEquals("http://localhost:47657/rss65768.xml", processed.getStringExtra("URL"));
	}

	@Test
	public void unreachableFeedStillEndsWithFeedProcessed() {
		// Nothing answers on port 1, so the download fails.
		download("http://127.0.0.1:1/feed.xml", channel("http://127.0.0.1:1/feed.xml"), false);

		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only FEED_STARTING and FEED_PROCESSED are sent.
		assertEquals(2, sent.size());
		assertEquals("net.mivorio.dev440028.app445947.intent.action.FEED_PROCESSED", sent.get(1).getAction());
		assertEquals("http://127.0.0.1:1/feed.xml", sent.get(1).getStringExtra("URL"));
	}

	@Test
	public void channelWithStoredLinkKeepsItsUri() {
		assertEquals(channel("http://localhost:47657/rss65770.xml"), channel("http://localhost:47657/rss65770.xml"));
		// Different links get different ids.
		assertNotEquals(channel("http://localhost:47657/rss65770.xml"), channel("http://localhost:47657/rss65771.xml"));
	}

	@Test
	public void removeItemsNotInFeedDropsOldItems() {
		long channelId = channel("http://localhost:47657/rss65770.xml");
		ContentValues old = new ContentValues();
		old.put("channel_id", channelId);
		old.put("title", "Gone from the feed");
		old.put("guid", "trail-old");
		// This last_update differs from the fetch time of the next download, so the delete step
		// removes the row.
		old.put("last_update", "2020-01-01 00:00:00");
		resolver.insert(ItemsContract.CONTENT_URI, old);

		download("http://localhost:47657/rss65770.xml", channelId, true);

		// Four items remain, all from the feed.
		assertEquals(4, column(channelId, "title").size());
		assertFalse(column(channelId, "title").contains("Gone from the feed"));
	}

	@Test
	public void atomLinksResolveAgainstXmlBase() {
		long channelId = channel("http://localhost:47657/rss65771.xml");
		download("http://localhost:47657/rss65771.xml", channelId, false);

		// Links are stored as absolute URLs built from the href and the xml:base values.
		assertEquals(Arrays.asList(
				"http://localhost:47657/journal/2024/sourdough.html",
				"http://localhost:47657/journal/2024/pickles.html",
				"http://localhost:47657/journal/knives.html",
				"http://localhost:47657/journal/2023/stock.html"), column(channelId, "link"));

		// an absolute https link keeps no base
		FeedEntry entry = new FeedEntry(resolver, channelId, false, false);
		entry.setField("feed_xmlbase", "http://localhost:47657/journal/");
		entry.setField("xmlbase", "2024/");
		entry.setField("link", "https://localhost/journal/knives.html");
		// setField leaves the result in the link field.
		assertEquals("https://localhost/journal/knives.html", entry.link);
	}
}
