/*
 * Builds each page's fragment from the cursor row it shares with the base class, passing either a
 * URL or HTML, which ContentPageFragment checks in that order.
 */
package net.mivorio.dev440028.app445947;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

// One page per item of the cursor: the item's link when the screen opens links in the app, else its title, date and content.
public class ClassicContentPagerAdapter extends ContentPagerAdapter
{
	private final RSSContentActivity	activity;

	public ClassicContentPagerAdapter(Context context, RSSContentActivity activity, FragmentManager fm, Cursor cursor)
	{
		super(fm, cursor);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position)
	{
		// Each call moves the shared cursor, so every column is read here, before the page is
		// built.
		cursor.moveToPosition(position);
		String	link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		Bundle	args = new Bundle();

		// An empty link falls back to HTML even when links open in the app; the link still serves
		// as the base URL, so relative paths in the content resolve.
		if (activity.openLinkInApp && !link.equals(""))
			args.putString("URL", link);
		else
		{
			String	title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
			String	date = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
			args.putString("BASE_URL", link);
			// Only the title is HTML-escaped; the date and the item content go in as they are, so
			// the content's markup renders.
			args.putString("HTML", "<h2>" + TextUtils.htmlEncode(title) + "</h2><p>" + date + "</p>" + RSSContentActivity.getItemContent(cursor));
		}

		Fragment	page = new ContentPageFragment();
		page.setArguments(args);
		return page;
	}
}
