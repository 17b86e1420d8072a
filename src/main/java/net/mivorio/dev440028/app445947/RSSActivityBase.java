/*
 * Base screen for one feed's item list. It turns the feed URL into a channel row and checks
 * whether the stored items are stale; if they are, it starts RssService and waits for its
 * broadcast. The response receiver that refreshFeed registers also marks a refresh as in flight.
 * When the service reports the same URL as done, the receiver reloads the cursor into the adapter,
 * hides the spinner and stamps last_update. loadItems must run after refreshFeed because it
 * queries by the channelId that refreshFeed sets, and subclasses supply the list, row layout, feed
 * URL and click behavior.
 */
package net.mivorio.dev440028.app445947;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class RSSActivityBase extends SherlockActivity
{
	/**
	 * -1 means not chosen yet; onCreate then asks ActionBarHelper for it, and it also selects the
	 * list title passed to the item screen.
	 */
	int themeIndex = -1;
	/**
	 * Shared item cursor for the current channel; loadItems replaces it, and the adapter, openItem
	 * and shareItem index it by list position.
	 */
	Cursor cursor = null;
	String feedUrl;

	/**
	 * Row id of this feed's channel; it stays -1 until refreshFeed finds the channel row, so an
	 * earlier loadItems would select channel_id = -1.
	 */
	long channelId = -1;

	/**
	 * Set only while a download is awaited; refreshFeed does nothing while it is non-null, and
	 * unregisterResponseReceiver clears it.
	 */
	private RSSResponseReceiver	responseReceiver;
	private RSSStartReceiver	startReceiver;
	
	/**
	 * Records a showProgress call made before the options menu existed, so onCreateOptionsMenu can
	 * show the spinner once the refresh item is found.
	 */
	private boolean	refreshPending;
	private MenuItem refreshItem;

	/**
	 * The null check stops onCreate and the onResume after it from registering twice; onPause
	 * unregisters and nulls the field so the next onResume registers again.
	 */
	private void registerStartReceiver()
	{
		if (startReceiver == null)
		{
			IntentFilter	filter = new IntentFilter("net.mivorio.dev440028.app445947.intent.action.FEED_STARTING");
			filter.addCategory(Intent.CATEGORY_DEFAULT);

			startReceiver = new RSSStartReceiver(this);
			registerReceiver(startReceiver, filter);
		}
	}

	/**
	 * Swaps the shared cursor for a fresh query of this channel's items, releasing the old one
	 * first; callers must pass the new cursor to the adapter themselves, as RSSResponseReceiver
	 * does.
	 */
	final void loadItems()
	{
		ContentResolver	cr = getContentResolver();

		String[]	projection = new String[]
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

		String selection = "channel_id = ?";
		String[] selectionArgs =
		{
			Long.toString(channelId)
		};

		String sortOrder = null;

		if (cursor != null)
		{
			stopManagingCursor(cursor);
			cursor.deactivate();
			cursor = null;
		}

		cursor = cr.query(ItemsContract.CONTENT_URI, projection, selection, selectionArgs, sortOrder);

		startManagingCursor(cursor);
	}

	protected abstract ItemClickBehavior getItemClickBehavior();

	/**
	 * Opens the row at position: YouTube feeds go to a video app or the web, other feeds follow
	 * getItemClickBehavior, and negative positions are ignored.
	 */
	public final void openItem(int position)
	{
		Intent	intent = null;

		if (position >= 0)
		{
			Cursor	c = cursor;
			c.moveToPosition(position);

			String link = c.getString(c.getColumnIndexOrThrow("link"));

			if (isYouTubeFeed())
			{
				int colMediaLink = c.getColumnIndexOrThrow("media_link");
				String mediaLink = c.getString(colMediaLink);
				// The media link is used only when the page link has no v parameter; an empty
				// media link falls back to the page link.
				if (mediaLink == null || mediaLink.equals(""))
					mediaLink = link;
				// Example: a link whose query holds v=abc gives videoID abc and the URI
				// vnd.youtube:abc.
				String videoID = Uri.parse(link).getQueryParameter("v");
				if (videoID != null)
				{
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoID));
					intent.putExtra("VIDEO_ID", videoID);
					// If no installed app handles the vnd.youtube scheme, the plain page link is
					// opened instead.
					List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
					if (activities.size() == 0)
						intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
				}
				else
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mediaLink));
			}
			else
			{
				switch (getItemClickBehavior())
				{
					// Both in-app cases open the item pager at this position with the same extras
					// and differ only in OPEN_LINK_IN_APP, which the content screen reads.
					case SHOW_RSS_CONTENT:
						intent = new Intent(this, getItemActivityClass());
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("OPEN_LINK_IN_APP", false);
						intent.putExtra("POSITION", position);
						intent.putExtra("CHANNELID", channelId);
						intent.putExtra("FEED_LIST_ACTIVITY_TITLE", ActionBarHelper.getActivityTitle(this, themeIndex));
						intent.putExtra("SUPPRESS_ADMOB", true);
						intent.putExtra("SUPPRESS_ADS", false);
						intent.putExtra("UP_INTENT", getUpIntent());
						break;
					case OPEN_LINK_IN_APP:
						intent = new Intent(this, getItemActivityClass());
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("OPEN_LINK_IN_APP", true);
						intent.putExtra("POSITION", position);
						intent.putExtra("CHANNELID", channelId);
						intent.putExtra("FEED_LIST_ACTIVITY_TITLE", ActionBarHelper.getActivityTitle(this, themeIndex));
						intent.putExtra("SUPPRESS_ADMOB", true);
						intent.putExtra("SUPPRESS_ADS", false);
						intent.putExtra("UP_INTENT", getUpIntent());
						break;
					// The browser is opened here and intent stays null, so the launch step below
					// is skipped.
					case OPEN_LINK_IN_BROWSER:
						try
						{
							BrowserHelper.openLink(this, link);
						}
						catch (ActivityNotFoundException e)
						{
							Toast.makeText(this, R.string.error_loading_url, Toast.LENGTH_SHORT).show();
						}
						break;
				}
			}

			if (intent != null)
			{
				try
				{
					ActivityLauncher.launchActivity(this, intent);
				}
				catch (ActivityNotFoundException e)
				{
					// Second chance for YouTube feeds: retry the plain page link with
					// startActivity and ignore any failure.
					if (isYouTubeFeed())
					{
						intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
						try
						{
							startActivity(intent);
						}
						catch (Exception e1)
						{
						}
					}
				}
			}
		}
	}

	protected abstract void setFeedAdapter(FeedCursorAdapter adapter);

	/**
	 * Makes sure a channel row exists for feedUrl and then downloads when forced, when the channel
	 * was never loaded, when last_update cannot be parsed, or when it is over five minutes old.
	 */
	public final void refreshFeed(boolean force)
	{
		boolean	mustDownload = false;

		// don't do anything if already waiting for RSS reply or if invalid feed URL
		if (responseReceiver == null && feedUrl != null && !feedUrl.equals(""))
		{
			ContentResolver	cr = getContentResolver();
			ContentValues	values = new ContentValues();
			values.put("title", feedUrl);
			values.put("link", feedUrl);
			// The returned URI gives channelId; if the row cannot be read back, mustDownload stays
			// false and nothing is fetched.
			Uri		newChannel = cr.insert(ChannelsContract.CONTENT_URI, values);
			String	currentDate = DateHelper.now();

			Cursor	channelCursor = cr.query(newChannel, null, null, null, null);

			if (channelCursor != null && channelCursor.moveToFirst())
			{
				channelId = ContentUris.parseId(newChannel);

				if (!force)
				{
					int col = channelCursor.getColumnIndexOrThrow("last_update");
					String oldDate = channelCursor.getString(col);

					if ((oldDate == null) || (oldDate.equals("")))
					{
						// Never been loaded before
						mustDownload = true;
					}
					else
					{
						Date oldTime = DateHelper.parse(oldDate);
						if (oldTime != null)
						{
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(oldTime);
							// only refresh if the last update is more than 5 minutes old
							calendar.add(Calendar.MINUTE, 5);
							Date plusTime = calendar.getTime();
							Date current = DateHelper.parse(currentDate);
							if ((plusTime != null) && (current != null))
							{
								// Example: a last update at 10:00 gives plusTime 10:05; at 10:03
								// compareTo is positive and nothing is fetched, while at 10:06 it
								// is negative and the feed downloads.
								int c = plusTime.compareTo(current);
								mustDownload = (c < 0);
							}
							else
								mustDownload = true;
						}
						else
						{
							mustDownload = true;
						}
					}
				}
				else
					mustDownload = true;
				channelCursor.close();
			}

			if (mustDownload)
			{
				// Only a non-forced refresh calls clearItems; a manual refresh skips it.
				if (!force)
					clearItems();

				// register for RSS processing response
				IntentFilter	filter = new IntentFilter("net.mivorio.dev440028.app445947.intent.action.FEED_PROCESSED");
				filter.addCategory(Intent.CATEGORY_DEFAULT);

				responseReceiver = new RSSResponseReceiver(this);
				registerReceiver(responseReceiver, filter);

				// clear last updated timestamp
				values = new ContentValues();
				values.put("last_update", "");

				// Blanking last_update first means a download cut short, for example by onPause
				// stopping the service, leaves an empty date, so the next refresh downloads again;
				// the response receiver writes the real time on success.
				cr.update(ChannelsContract.CONTENT_URI, values, "_id=?", new String[]
				{
					"" + channelId
				});

				// The service gets the URL, channel and media options; its FEED_PROCESSED
				// broadcast carries the URL back, and the receiver compares it with feedUrl.
				Intent	intent = new Intent(this, RssService.class);
				intent.putExtra("URL", feedUrl);
				intent.putExtra("CHANNEL_ID", channelId);
				intent.putExtra("MEDIA_SUPPORT", shouldShowImages());
				intent.putExtra("YOU_TUBE_FEED", isYouTubeFeed());
				intent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", false);
				startService(intent);
			}
			else
			{
				unregisterResponseReceiver();
			}
		}
	}

	protected abstract String getFeedUrl();

	/**
	 * Shares the row at position as plain text "title: link", or just the link when the title is
	 * empty, through a chooser.
	 */
	public final void shareItem(int position)
	{
		if (position >= 0)
		{
			Cursor	c = cursor;
			c.moveToPosition(position);
			Intent	shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			String	text = c.getString(c.getColumnIndexOrThrow("title"));
			if (!text.equals(""))
				text = text + ": ";
			text = text + c.getString(c.getColumnIndexOrThrow("link"));
			shareIntent.putExtra(Intent.EXTRA_TEXT, text);
			startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
		}
	}

	protected abstract boolean shouldShowImages();

	protected abstract boolean isYouTubeFeed();

	protected abstract int getRowLayout();

	protected abstract ListView getListView();

	protected abstract FeedCursorAdapter getFeedAdapter();

	protected abstract String  getScreenName();

	protected abstract void onLoadFinished();

	protected abstract void clearItems();

	protected abstract Class getItemActivityClass();

	protected abstract boolean shouldShowUp();

	protected abstract Intent getUpIntent();

	/**
	 * Clearing the field lets refreshFeed start a download again; the call does nothing when no
	 * receiver is registered.
	 */
	protected final void unregisterResponseReceiver()
	{
		if (responseReceiver != null)
		{
			unregisterReceiver(responseReceiver);
			responseReceiver = null;
		}
	}

	/**
	 * Shows the spinner on the refresh action, or stores the request in refreshPending when the
	 * menu has not been built yet.
	 */
	protected final void showProgress()
	{
		if (refreshItem != null)
		{
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
			refreshPending = false;
		}
		else
		{
			refreshPending = true;
		}
	}

	/**
	 * Stops the spinner, lets the subclass react through onLoadFinished, and cancels any deferred
	 * showProgress.
	 */
	protected final void hideProgress()
	{
		if (refreshItem != null)
			refreshItem.setActionView(null);

		onLoadFinished();

		refreshPending = false;
	}

	@Override
	public void onBackPressed()
	{
		AdLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Analytics.init(this);

		// The normalization below runs before refreshFeed, so the URL stored in the channel, sent
		// to the service and compared in the receivers is one string.
		feedUrl = getFeedUrl();

		if (isYouTubeFeed())
		{
			// If this is a youtube feed then make sure the url
			// requests version 2 (v=2)
			if (feedUrl != null && !feedUrl.equals(""))
			{
				Uri uri = Uri.parse(feedUrl);
				if (uri != null)
				{
					String vParm = uri.getQueryParameter("v");
					if (vParm != null)
					{
						if (!vParm.equals("2"))
						{
							// Example: ...feed?alt=rss&v=1 becomes ...feed?alt=rss&v=2; both
							// patterns are needed because v may be the first parameter or a later
							// one.
							feedUrl = feedUrl.replaceAll("\\?v=[^\\&]*", "?v=2");
							feedUrl = feedUrl.replaceAll("&v=[^\\&]*", "&v=2");
						}
					}
					else
					{
						// With no v parameter at all, v=2 is appended through the URI builder.
						Uri.Builder builder = uri.buildUpon();
						if (builder != null)
						{
							builder.appendQueryParameter("v", "2");
							uri = builder.build();
							if (uri != null)
							{
								String fixedUrl = uri.toString();
								if (fixedUrl != null && !fixedUrl.equals(""))
									feedUrl = fixedUrl;
							}
						}
					}
				}
			}
		}

		if (themeIndex == -1)
			themeIndex = ActionBarHelper.getThemeIndex(this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			ActionBarHelper.configureActionBar(actionBar, false, shouldShowUp());
			ActionBarHelper.applyTheme(this, actionBar, themeIndex);
		}

		// The start receiver is registered before refreshFeed so a FEED_STARTING broadcast can be
		// caught, and refreshFeed runs before loadItems so channelId is set for the item query.
		registerStartReceiver();
		refreshFeed(false);

		if (feedUrl != null && !feedUrl.equals(""))
		{
			loadItems();

			FeedCursorAdapter	adapter = null;

			// YouTube feeds take the five-argument adapter constructor even when shouldShowImages
			// is false.
			if (shouldShowImages() || isYouTubeFeed())
				adapter = new FeedCursorAdapter(this, cursor, getListView(), getRowLayout(), true);
			else
			{
				// Load the default feed view.
				adapter = new FeedCursorAdapter(this, cursor, getListView(), getRowLayout());
			}

			setFeedAdapter(adapter);
		}

		LinearLayout adHolder = (LinearLayout) findViewById(R.id.contentLayout);
		AdLifecycleHelper.loadAd(this, adHolder);

		Analytics.startSession(this);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;

		switch (id)
		{
			// Dialog 0 is built here and filled in onPrepareDialog by DialogHelper; other ids go
			// to the framework.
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
		MenuInflater	inflater = getSupportMenuInflater();
		ActionBarHelper.populateMenu(inflater, menu);
		// The refresh item exists only once the menu is built, which is why showProgress may have
		// deferred its work until here.
		refreshItem = menu.findItem(R.id.refresh);

		if (refreshPending)
		{
			showProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy()
	{
		AdLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = false;

		switch (item.getItemId())
		{
			// A manual refresh downloads whatever last_update says.
			case R.id.refresh:
				refreshFeed(true);
				handled = true;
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

		// Leaving the screen drops both receivers, clears the spinner and stops RssService; on
		// return, onResume registers again and refreshFeed(false) downloads because last_update
		// was blanked.
		if (startReceiver != null)
		{
			unregisterReceiver(startReceiver);
			startReceiver = null;
		}

		unregisterResponseReceiver();

		hideProgress();

		stopService(new Intent(this, RssService.class));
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

		// Listen for RSS refresh beginning
		registerStartReceiver();

		// Each return to the screen re-checks staleness; within five minutes of the last completed
		// update nothing is fetched.
		refreshFeed(false);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		AdLifecycleHelper.onStart(this);

		ActionBar actionBar = getSupportActionBar();
		ActionBarHelper.applyTheme(actionBar, themeIndex);
		Analytics.trackScreenView(this, getScreenName());
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		AdLifecycleHelper.onStop(this);
		Analytics.syncOptOut(this);
	}

	/**
	 * Handles FEED_PROCESSED broadcasts: ones for other URLs are ignored, a STARTING one shows the
	 * spinner, and a finished one reloads the items.
	 */
	public static class RSSResponseReceiver extends BroadcastReceiver
	{
		final RSSActivityBase activity;

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String url = intent.getStringExtra("URL");
			boolean starting = intent.getBooleanExtra("STARTING", false);
			if (intent.getAction().equals("net.mivorio.dev440028.app445947.intent.action.FEED_STARTING"))
				activity.showProgress();
			else if (url != null && url.equals(activity.feedUrl))
				if (starting)
				{
					activity.showProgress();
				}
				else
				{
					// The fresh cursor is queried before it is handed to the adapter;
					// unregistering lets refreshFeed run again, and the new last_update starts the
					// five-minute window.
					activity.hideProgress();
					activity.loadItems();
					FeedCursorAdapter adapter = activity.getFeedAdapter();
					if (adapter != null)
					{
						adapter.changeCursor(activity.cursor);
						adapter.notifyDataSetChanged();
					}
					activity.unregisterResponseReceiver();
					ContentValues values = new ContentValues();
					values.put("last_update", DateHelper.now());
					activity.getContentResolver().update(ChannelsContract.CONTENT_URI, values, "_id=?", new String[]
					{
						"" + activity.channelId
					});
				}
		}

		public RSSResponseReceiver(RSSActivityBase activity)
		{
			this.activity = activity;
		}
	}

	/**
	 * Shows the spinner when the service announces that it is starting this activity's feed URL.
	 */
	public static class RSSStartReceiver extends BroadcastReceiver
	{
		final RSSActivityBase activity;

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String url = intent.getStringExtra("URL");
			if (url != null && url.equals(activity.feedUrl))
				activity.showProgress();
		}

		public RSSStartReceiver(RSSActivityBase activity)
		{
			this.activity = activity;
		}
	}
}
