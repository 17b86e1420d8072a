/*
 * A content provider over a two-table SQLite database. The URI path picks the table: channels for
 * channel paths, items for anything else. A trailing numeric id becomes an extra _id condition.
 * Item queries default to the newest pubdate first. insert de-duplicates instead of failing: it
 * looks up an existing row by key and either reuses its id, or inserts the row and then records a
 * per-item thumbnail path in _data, which openFile serves.
 */
package net.mivorio.dev440028.app445947;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

/**
 * Channels and their items in SQLite; an item's thumbnail is the file named in its "_data" column.
 */

public final class FeedProvider extends ContentProvider {
	private static final int ITEMS = 1;
	private static final int ITEM_ID = 2;
	private static final int CHANNELS = 3;
	private static final int CHANNEL_ID = 4;

	/**
	 * '#' matches one numeric path segment, so items/5 gives ITEM_ID, while an unknown path gives
	 * NO_MATCH (-1).
	 */
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI("net.mivorio.dev440028.app445947.rss", "items", ITEMS);
		MATCHER.addURI("net.mivorio.dev440028.app445947.rss", "items/#", ITEM_ID);
		MATCHER.addURI("net.mivorio.dev440028.app445947.rss", "channels", CHANNELS);
		MATCHER.addURI("net.mivorio.dev440028.app445947.rss", "channels/#", CHANNEL_ID);
	}

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		// SQLiteOpenHelper opens the file lazily on the first get*Database call. onUpgrade is
		// empty, so raising the version leaves the old tables as they are.
		helper = new SQLiteOpenHelper(getContext(), "feeds.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT, last_update TEXT)");
				db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, title TEXT,"
						+ " guid TEXT, link TEXT, media_link TEXT, description TEXT, content TEXT, pubdate TEXT, updated TEXT,"
						+ " thumb TEXT, summary TEXT, has_date INTEGER, last_update TEXT, _data TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static String table(Uri uri) {
		int match = MATCHER.match(uri);
		// Any URI that is not a channel URI, including an unmatched one, maps to items.
		return match == CHANNELS || match == CHANNEL_ID ? "channels" : "items";
	}

	private static String where(Uri uri, String selection) {
		int match = MATCHER.match(uri);
		if (match == ITEM_ID || match == CHANNEL_ID) {
			// concatenateWhere wraps both parts: selection "title = ?" on items/7 gives "(title =
			// ?) AND (_id = 7)", while a null or empty selection gives just "_id = 7".
			return DatabaseUtils.concatenateWhere(selection, "_id = " + ContentUris.parseId(uri));
		}
		return selection;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (sortOrder == null && table(uri).equals("items")) {
			// _id breaks ties between equal pubdate values; pubdate is a TEXT column, so the order
			// is textual, not chronological.
			sortOrder = "pubdate DESC, _id";
		}
		return helper.getReadableDatabase().query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
	}

	// A channel with a stored link, or an item stored for the channel with the same guid (else link),
	// is not added again: its uri is returned (and the item updated).
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String table = table(uri);
		Cursor c;
		if (table.equals("channels")) {
			c = db.query(table, new String[] { "_id" }, "link = ?", new String[] { values.getAsString("link") }, null, null, null);
		} else {
			String guid = values.getAsString("guid");
			// Items whose guid is null or empty are matched by link instead, always within the
			// same channel_id.
			String key = guid == null || guid.equals("") ? "link" : "guid";
			c = db.query(table, new String[] { "_id" }, "channel_id = ? AND " + key + " = ?",
					new String[] { values.getAsString("channel_id"), values.getAsString(key) }, null, null, null);
		}
		long id;
		// A duplicate item is overwritten with the new values and keeps its id; a duplicate
		// channel is left untouched.
		if (c.moveToFirst()) {
			id = c.getLong(0);
			if (table.equals("items")) {
				db.update(table, values, "_id = " + id, null);
			}
		} else {
			id = db.insert(table, null, values);
			if (table.equals("items")) {
				ContentValues data = new ContentValues();
				// _data gets the absolute path of thumb<id>.jpg in the app's files directory, for
				// example thumb12.jpg for id 12.
				data.put("_data", getContext().getFileStreamPath("thumb" + id + ".jpg").getAbsolutePath());
				db.update(table, data, "_id = " + id, null);
			}
		}
		c.close();
		// The id is appended to the URI given, so items with id 12 yields items/12.
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(table(uri), values, where(uri, selection), selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(table(uri), where(uri, selection), selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// openFileHelper reads the row's _data column through query() and opens that path in the
		// given mode, throwing FileNotFoundException when it finds no single row or no file.
		return openFileHelper(uri, mode);
	}
}
