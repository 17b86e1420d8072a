/*
 * Full-screen pager over one channel's items, opened from the list with position, channel id,
 * title and options as extras. onCreate queries the items into the shared cursor, lets the
 * subclass build the pager and its adapter over that cursor, and jumps to the tapped position.
 * Paging re-points the share action at the visible item, and the home button goes back through the
 * Up intent the list supplied.
 */
package net.mivorio.dev440028.app445947;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;

public abstract class RSSContentActivity extends SherlockFragmentActivity implements OnPageChangeListener
{

	protected Cursor	cursor = null;
	String		feedListTitle = "";
	boolean		openLinkInApp = false;
	int			selectedPosition = -1;

	protected ViewPager pager;
	
	protected ContentPagerAdapter pagerAdapter;

	private Intent upIntent;

	private	long	channelId = 0;
	private	int		position = -1;

	private boolean suppressAdMob;
	private boolean suppressAds;

	private ShareActionProvider shareProvider = null;

	/**
	 * Picks the fullest text for an item: content, else description, else summary, else an empty
	 * string, so the result is never null.
	 */
	protected static String getItemContent(Cursor c)
	{
		String content = c.getString(c.getColumnIndexOrThrow("content"));

		if (content == null || content.equals(""))
			content = c.getString(c.getColumnIndexOrThrow("description"));

		if (content == null || content.equals(""))
		{
			content = c.getString(c.getColumnIndexOrThrow("summary"));

			if (content == null)
				content = "";
		}

		return content;
	}

	/**
	 * Builds "title: link" text for the row at position; it returns null for a negative position
	 * or when the cursor is missing or empty.
	 */
	private Intent createShareIntent(int position)
	{
		Intent shareIntent = null;
		if (position >=0)
		{
			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToPosition(position);
				String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
				String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				String text = "";
				text += title;
				if (!text.equals(""))
					text += ": ";
				text += link;
				shareIntent.putExtra(Intent.EXTRA_TEXT, text);
			}
		}
		return shareIntent;
	}

	protected abstract ContentPagerAdapter createPagerAdapter();

	protected abstract ViewPager createPager();

	protected abstract int getMenuResId();

	@Override
	public void onBackPressed()
	{
		AdLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	public void onClick(View v)
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content_pager);

		Analytics.init(this);

		ActionBar	actionBar = getSupportActionBar();

		if (actionBar != null)
		{
			ActionBarHelper.configureActionBar(actionBar, true, true);
		}

		Bundle extras = getIntent().getExtras();

		if (extras != null)
		{
			// Missing keys fall back to position 0 and channel -1; with no extras at all the
			// fields keep their initial -1 and 0.
			position = extras.getInt("POSITION", 0);
			channelId = extras.getLong("CHANNELID", -1);
			feedListTitle = extras.getString("FEED_LIST_ACTIVITY_TITLE");
			openLinkInApp = extras.getBoolean("OPEN_LINK_IN_APP", false);
			suppressAdMob = extras.getBoolean("SUPPRESS_ADMOB", false);
			suppressAds = extras.getBoolean("SUPPRESS_ADS", false);
			upIntent = extras.getParcelable("UP_INTENT");
		}

		if (feedListTitle == null)
			feedListTitle = "";

		if (actionBar != null)
			ActionBarHelper.setActionBarTitle(actionBar, feedListTitle);

		ContentResolver cr = getContentResolver();

		String[] projection = new String[]
		{
			"_id",
			"title",
			"summary",
			"description",
			"content",
			"link",
			"media_link",
			"pubdate",
			"_data",
			"thumb"
		};

		// The channel id is a long, so concatenation gives a selection such as channel_id = 7.
		String selection = "channel_id = " + Long.toString(channelId);

		String sortOrder = null;

		if (cursor != null)
		{
			stopManagingCursor(cursor);
			cursor.deactivate();
			cursor = null;
		}

		cursor = cr.query(ItemsContract.CONTENT_URI, projection, selection, null, sortOrder);

		// The cursor must exist before createPagerAdapter runs, because the subclass passes this
		// field to its adapter.
		startManagingCursor(cursor);

		pager = createPager();

		// Keeps two pages on each side of the current one alive, so nearby items are not rebuilt
		// on every swipe.
		pager.setOffscreenPageLimit(2);

		pagerAdapter = createPagerAdapter();

		pager.setAdapter(pagerAdapter);

		pager.setOnPageChangeListener(this);

		pager.setCurrentItem(position);

		// Syncs the share action with the start page; if the menu is built later,
		// onCreateOptionsMenu sets the same intent from the current item.
		onPageSelected(position);

		// SUPPRESS_ADS skips the ad entirely, while SUPPRESS_ADMOB is only passed on to
		// AdLifecycleHelper.
		if (!suppressAds)
		{
			LinearLayout adHolder = (LinearLayout) findViewById(R.id.pagerAdHolder);
			AdLifecycleHelper.loadAd(this, adHolder, AdDisplayMode.NONE, suppressAdMob);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;

		switch (id)
		{
			case 0:
				dialog = DialogHelper.createDialog(this);
				break;

			default:
				dialog = super.onCreateDialog(id);
				break;
		}

		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		// The subclass menu is inflated before the common items, and the share provider gets the
		// intent for the page now shown.
		inflater.inflate(getMenuResId(), menu);
		ActionBarHelper.populateMenu(inflater, menu);
		MenuItem shareItem = menu.findItem(R.id.share); 
		if (shareItem != null)
		{
			shareProvider = (ShareActionProvider) shareItem.getActionProvider();
			shareProvider.setShareHistoryFileName("share_history.xml");

			if (shareProvider != null)
			{
				Intent intent = createShareIntent(pager.getCurrentItem());
				shareProvider.setShareIntent(intent);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy()
	{
		AdLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean	handled = true;

		switch (item.getItemId())
		{
			case android.R.id.home:
				// Without an Up intent the tap is still reported as handled.
				if (upIntent != null)
					ActivityLauncher.launchActivity(this, upIntent);
				break;

			case R.id.share:
				startActivity(createShareIntent(pager.getCurrentItem()));
				break;

			default:
			handled = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	protected void onPause()
	{
		AdLifecycleHelper.onPause(this);
		super.onPause();
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	/**
	 * Re-points the share action at the newly shown item so sharing follows the swipe.
	 */
	@Override
	public final void onPageSelected(int position)
	{
		if (shareProvider != null)
			shareProvider.setShareIntent(createShareIntent(position));
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		switch (id)
		{
			case 0:
				DialogHelper.prepareDialog(dialog);
				break;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AdLifecycleHelper.onResume(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		AdLifecycleHelper.onStart(this);

		Analytics.trackScreenView(this, "RSS Content");
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		AdLifecycleHelper.onStop(this);
		Analytics.syncOptOut(this);
	}
}
