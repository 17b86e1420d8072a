/*
 * Classic item pager that builds a ClassicContentPagerAdapter over the inherited cursor, uses the
 * layout's WebViewPager, and picks the menu from the current item.
 */
package net.mivorio.dev440028.app445947;

import android.support.v4.view.ViewPager;

public class RSSClassicContentActivity extends RSSContentActivity
{
	@Override
	protected final ContentPagerAdapter createPagerAdapter()
	{
		return new ClassicContentPagerAdapter(this, this, getSupportFragmentManager(), cursor);
	}

	@Override
	protected final int getMenuResId()
	{
		String	link = "";

		if (cursor != null && pager != null)
		{
			cursor.moveToPosition(pager.getCurrentItem());
			link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		}

		// Refresh appears only when links open in the app and the current item has a non-empty
		// link.
		return (openLinkInApp && !link.equals("")) ? R.menu.rss_content_options_menu : R.menu.rss_content_options_menu_no_refresh;
	}

	@Override
	protected final ViewPager createPager()
	{
		return (WebViewPager) findViewById(R.id.pager);
	}
}
