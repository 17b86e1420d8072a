/*
 * A base pager adapter over a cursor: the page count follows the cursor's row count, and
 * subclasses read rows from the protected cursor.
 */
package net.mivorio.dev440028.app445947;

import android.database.Cursor;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public abstract class ContentPagerAdapter extends FragmentStatePagerAdapter
{
	protected final Cursor	cursor;

	public ContentPagerAdapter(FragmentManager fm, Cursor cursor)
	{
		super(fm);
		this.cursor = cursor;
	}

	@Override
	public int getCount()
	{
		return cursor.getCount();
	}
}
