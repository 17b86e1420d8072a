/*
 * Fills feed list rows from an item cursor, using the layout given at construction. bindView looks
 * up the title, summary and pubdate columns by name, and getColumnIndexOrThrow throws
 * IllegalArgumentException if one is missing. With images on, it also needs a _data column.
 * Recycled rows go through bindView again, so each view it sets is set again for every row.
 */
package net.mivorio.dev440028.app445947;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/** The rows of a feed list: title, summary and date, and in media rows the stored thumbnail. */
public class FeedCursorAdapter extends CursorAdapter
{
	private final int rowLayout;
	private final boolean showImages;

	public FeedCursorAdapter(Context context, Cursor cursor, ListView list, int rowLayout)
	{
		super(context, cursor, 0);
		this.rowLayout = rowLayout;
		// Without images, bindView never touches a thumbnail view, so a layout passed here need
		// not have one.
		this.showImages = false;
	}

	public FeedCursorAdapter(Context context, Cursor cursor, ListView list, int rowLayout, boolean showImages)
	{
		super(context, cursor, 0);
		this.rowLayout = rowLayout;
		this.showImages = showImages;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		// attachToRoot is false because the list attaches the row itself.
		return LayoutInflater.from(context).inflate(rowLayout, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		((TextView) view.findViewById(R.id.title)).setText(cursor.getString(cursor.getColumnIndexOrThrow("title")));
		((TextView) view.findViewById(R.id.summary)).setText(cursor.getString(cursor.getColumnIndexOrThrow("summary")));
		((TextView) view.findViewById(R.id.date)).setText(cursor.getString(cursor.getColumnIndexOrThrow("pubdate")));

		if (showImages)
		{
			// _data holds a file path; a null path skips decoding.
			String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
			Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
			ImageView thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
			thumbnail.setImageBitmap(bitmap);
			// A row with no decodable image collapses its thumbnail. setImageBitmap(null) also
			// clears any bitmap left over from a recycled row.
			thumbnail.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
		}
	}
}
