/*
 * Robolectric tests of the feed list screens against the local sample feed server. Each test
 * starts a screen, takes the download intent the screen started, and runs
 * RssService.onHandleIntent on the test thread. It then idles the main looper so the results reach
 * the list. The tests cover rows and thumbnails on all four screens, and pull-to-refresh and the
 * refresh item with progress and the five-minute limit. They also cover an older screen keeping
 * its channel after another screen ran, and long-press sharing with an inert header.
 */
package net.mivorio.dev440028.app445947;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeedListTest {

    /**
     * The server must start before setup, because setup starts the download that download()
     * expects.
     */
    private static RSSActivityBase open(Class<? extends RSSActivityBase> screen) throws Exception {
        feedserver.SampleFeedServer.start();
        RSSActivityBase activity = Robolectric.buildActivity(screen).setup().get();
        download(activity);
        return activity;
    }

    private static void download(RSSActivityBase activity) {
        Intent intent = shadowOf(activity).getNextStartedService();
        // Fails with a message if the screen started no download.
        assertNotNull("no download started", intent);
        Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ListView list, int position) {
        // Builds a new view from the adapter. Position 0 is the pull header, so cursor row k is at
        // position k + 1.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void eachScreenShowsItsItemsWithThumbnails() throws Exception {
        Class[] screens = {Rss65768.class, Rss65769.class, Rss65770.class, Rss65771.class};
        for (Class screen : screens) {
            RSSActivityBase activity = open(screen);
            ListView list = activity.getListView();
            Cursor items = activity.cursor;
            // Needs more than one item; on failure the message is the screen name.
            assertTrue(screen.getSimpleName(), items.getCount() > 1);
            // The +1 is the pull-to-refresh header row.
            assertEquals(items.getCount() + 1, list.getAdapter().getCount());
            items.moveToFirst();
            // Position 1 is the cursor's first row.
            View first = row(list, 1);
            assertEquals(items.getString(items.getColumnIndexOrThrow("title")),
                    ((TextView) first.findViewById(R.id.title)).getText().toString());
            assertEquals(items.getString(items.getColumnIndexOrThrow("pubdate")),
                    ((TextView) first.findViewById(R.id.date)).getText().toString());
            ImageView thumbnail = (ImageView) first.findViewById(R.id.thumbnail);
            assertEquals(View.VISIBLE, thumbnail.getVisibility());
            // A width above zero shows that a real stored image was decoded and bound.
            assertTrue(((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() > 0);
            // Rss65770 has barred rows with dividers, the others cards without
            assertEquals(screen == Rss65770.class ? 2 : 0, list.getDividerHeight());
        }
    }

    @Test
    public void pullAndRefreshItemDownloadAgainWithProgress_notWithinFiveMinutes() throws Exception {
        ActivityController<Rss65768> first = Robolectric.buildActivity(Rss65768.class);
        feedserver.SampleFeedServer.start();
        // The first screen downloads and is destroyed; a second one started right after must not
        // download again.
        download(first.setup().get());
        first.pause().stop().destroy();

        Rss65768 activity = Robolectric.buildActivity(Rss65768.class).setup().get();
        // Within five minutes of the last fetch, setup starts no download.
        assertNull(shadowOf(activity).getNextStartedService());

        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem refresh = menu.findItem(R.id.refresh);
        ListView list = activity.getListView();
        long t = SystemClock.uptimeMillis();
        // Down at y 10 and up at y 400 moves 390 px, beyond the 60 dp pull threshold, so the list
        // asks for a refresh.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 400, 0));
        Intent intent = shadowOf(activity).getNextStartedService();
        assertNotNull(intent);
        Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
        // After one queued task the refresh item shows a progress action view; draining the queue
        // removes it once the download's broadcasts are handled.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNotNull(refresh.getActionView());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(refresh.getActionView());

        // Selecting refresh starts a download even within the five minutes.
        assertTrue(activity.onOptionsItemSelected(refresh));
        download(activity);
        // No progress view is left after that download.
        assertNull(refresh.getActionView());
    }

    @Test
    public void olderScreenResumedUnderAnotherKeepsItsOwnFeed() throws Exception {
        ActivityController<Rss65768> older = Robolectric.buildActivity(Rss65768.class);
        feedserver.SampleFeedServer.start();
        download(older.setup().get());
        // The older screen's channel id, read before the other screen runs.
        long channelId = older.get().channelId;
        older.pause().stop();
        ActivityController<Rss65769> newer = Robolectric.buildActivity(Rss65769.class);
        download(newer.setup().get());
        newer.pause().stop();

        // Once restarted, the older screen must refresh its own URL and keep its own channel.
        older.restart().resume();
        older.get().refreshFeed(true);
        Intent intent = shadowOf(older.get()).getNextStartedService();
        assertEquals(older.get().getFeedUrl(), intent.getStringExtra("URL"));
        assertEquals(channelId, older.get().channelId);
    }

    @Test
    public void longPressSharesThatRow_headerTapOpensNothing() throws Exception {
        RSSActivityBase activity = open(Rss65768.class);
        ListView list = activity.getListView();
        // Long-press at list position 2, which is cursor row 1.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 2), 2, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Cursor items = activity.cursor;
        items.moveToPosition(1);
        // The shared text is the title, ": ", then the link.
        assertEquals(items.getString(items.getColumnIndexOrThrow("title")) + ": "
                + items.getString(items.getColumnIndexOrThrow("link")), share.getStringExtra(Intent.EXTRA_TEXT));

        // Tapping the header at position 0 starts no activity.
        list.performItemClick(row(list, 0), 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
