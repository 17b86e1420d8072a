/*
 * Shows one RSS feed as a pull-to-refresh list by answering the base activity's hooks with this
 * screen's feed URL string, row layout, list view, adapter and item-viewer class. onCreate
 * inflates the layout, finds the pull-to-refresh view, styles its inner ListView with drawn
 * dividers and registers this activity for clicks, all before calling super.onCreate. A tap opens,
 * and a long press shares, the entry at the tapped position shifted by offset. The list's scroll
 * state goes from onSaveInstanceState into the bundle, comes back through onRestoreInstanceState
 * into listState, and is applied once in onResume.
 */
package net.mivorio.dev440028.app445947;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

public class Rss65770 extends RSSActivityBase implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Bundle key under which onSaveInstanceState stores the ListView's Parcelable state and
     * onRestoreInstanceState reads it back.
     */
    private static final String LIST_STATE = "listState";

    /**
     * Passed with this activity to featureChecker in shouldShowUp.
     */
    private static final String KEY = "list";

    /**
     * Static, so one helper object serves every instance of this activity.
     */
    private static HomeAsUpHelper featureChecker = new HomeAsUpHelper();

    /**
     * Null until onCreate finds it, and null for good if the layout lacks that id; the list hooks
     * then do nothing or return null.
     */
    private PullToRefreshListView pullRefreshList;

    /**
     * Read by getRowLayout: while showImages is true, a media row layout is chosen whatever
     * supportYouTube holds.
     */
    private boolean showImages = true;
    private boolean supportYouTube = false;
    ItemClickBehavior itemClickBehaviour = ItemClickBehavior.OPEN_LINK_IN_APP;

    // 0 = barred rows with dividers, 1 = card rows without dividers
    private int cardStyle = 0;

    @Override
    protected final ItemClickBehavior getItemClickBehavior() {
        return itemClickBehaviour;
    }

    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Rss65770_rss_feed_url);
    }

    @Override
    protected final boolean shouldShowImages() {
        return showImages;
    }

    @Override
    protected final boolean isYouTubeFeed() {
        return supportYouTube;
    }

    @Override
    protected final int getRowLayout() {
        // With showImages true and cardStyle 0, the first test is false and the card test fails,
        // so this yields rss_media_entry_row; only with both flags false is a plain entry row
        // used.
        return !showImages && !supportYouTube ? cardStyle == 1 ? R.layout.rss_entry_row_card : R.layout.rss_entry_row
                : cardStyle == 1 ? R.layout.rss_media_entry_row_card : R.layout.rss_media_entry_row;
    }

    @Override
    protected final ListView getListView() {
        // Returns the ListView inside the pull-to-refresh wrapper, or null before onCreate has
        // found that wrapper.
        ListView list = null;
        if (pullRefreshList != null) {
            list = pullRefreshList.getRefreshableView();
        }
        return list;
    }

    @Override
    protected final void setFeedAdapter(FeedCursorAdapter feedAdapter) {
        if (pullRefreshList != null) {
            ListView list = pullRefreshList.getRefreshableView();
            if (null != list) {
                // The adapter goes to the inner ListView, not to the pull-to-refresh wrapper.
                list.setAdapter(feedAdapter);
            }
        }
    }

    /**
     * Returns the current adapter.
     * @return the cursor adapter
     */
    @Override
    protected final FeedCursorAdapter getFeedAdapter() {
        if (pullRefreshList != null) {
            ListView list = pullRefreshList.getRefreshableView();
            if (null != list) {
                /*
                 * The ListView holds the feed adapter wrapped in a HeaderViewListAdapter.
                 */
                HeaderViewListAdapter headerListAdapter = (HeaderViewListAdapter) list.getAdapter();
                // Unwrapping returns the adapter that setFeedAdapter handed in, not the header
                // wrapper around it.
                return (FeedCursorAdapter) headerListAdapter.getWrappedAdapter();
            }

        }
        return null;
    }

    @Override
    protected final String getScreenName() { return "RSS"; }

    @Override
    protected final void onLoadFinished() {
        if (pullRefreshList != null) {
            // Hides the refresh indicator, whether a pull or clearItems started it.
            pullRefreshList.onRefreshComplete();
        }
    }

    @Override
    protected final void clearItems() {
        if (pullRefreshList != null) {
            // Shows the refreshing indicator while items are reloaded; onLoadFinished hides it
            // again.
            pullRefreshList.setRefreshing();
        }
    }


    /**
     * Returns the activity for viewing the content.
     * @return the activity class
     */
    @Override
    protected final Class getItemActivityClass() {
        return RSSClassicContentActivity.class;
    }

    @Override
    protected final boolean shouldShowUp() {
        return featureChecker.shouldUseHomeAsUp(this, KEY);
    }

    @Override
    protected final Intent getUpIntent() {
        return ActionBarHelper.createUpIntent(this, Rss65770.class);
    }



    //////////////////
    // Activity Lifecycle
    //////////////////


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViewById, or the lookup below returns null.
        setContentView(
                R.layout.rss_list_rss65770
        );

        pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

        // offset starts at 0 and onCreate runs once per instance, so it is -1 from here on: a tap
        // at list position 3 acts on item 2.
        --offset;

        if (pullRefreshList != null) {
            // The callback gets this activity so that a pull can act back on it.
            pullRefreshList.setOnRefreshListener(new ThirdRefreshCallback(this));

            ListView list = pullRefreshList.getRefreshableView();
            if (null != list) {
                // No divider is drawn above the footer views.
                list.setFooterDividersEnabled(false);
                // Here cardStyle is 0, so this branch draws a colored line between rows; a value
                // other than 0 or 1 leaves the theme's divider untouched.
                if (cardStyle == 0) {
                    // Add a divider default theme style
                    Drawable divider = new ColorDrawable(getResources().getColor(R.color.list_divider_color));
                    list.setDivider(divider);
                    // Height is in pixels; setting a new divider drawable resets the height, so it
                    // is set after setDivider.
                    list.setDividerHeight(2);
                } else if (cardStyle == 1) {
                    list.setDivider(null);
                    list.setDividerHeight(0);
                }
                list.setOnItemLongClickListener(this);
                list.setOnItemClickListener(this);
            }
        }

        // super.onCreate runs last so that anything the base class does there through getListView
        // or setFeedAdapter finds the list already set up.
        super.onCreate(savedInstanceState);
    }


    //
    // Options Menu
    //


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.rss_list_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shift added to every click position; onCreate sets it to -1.
     */
    private int offset = 0;

    //
    // List view handling
    //


    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        openItem(offset + position);
    }


    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        shareItem(offset + position);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }


    //
    // Save and Restore state
    //

    /**
     * Saved in onSaveInstanceState & restored during onResume.
     */
    private Parcelable listState = null;


    /**
     * Called to restore the saved instance state. We read back the list view's state.
     * @param savedState  the previously saved instance's state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        // Android calls this after onStart and before onResume, so the state is held here until
        // onResume can apply it to the list.
        this.listState = savedState.getParcelable(LIST_STATE);
        super.onRestoreInstanceState(savedState);
    }

    /**
     * When resuming, if the state was restored, then we restore the list view's state.
     */
    @Override
    protected void onResume() {
        if (this.listState != null) {
            if (pullRefreshList != null) {
                ListView list = pullRefreshList.getRefreshableView();
                list.onRestoreInstanceState(this.listState);
            }
            // Cleared so that later resumes leave the list where the user left it instead of
            // reapplying old state.
            this.listState = null;
        }
        super.onResume();
    }


    /**
     * Called to save the instance state.  We save the list view's state.
     * @param outState  the bundle to save the state into.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (pullRefreshList != null) {
            ListView list = pullRefreshList.getRefreshableView();
            this.listState = list.onSaveInstanceState();
        }
        // Without the pull-to-refresh view, whatever listState still holds, possibly null, is
        // stored.
        outState.putParcelable(LIST_STATE, this.listState);
    }


}
