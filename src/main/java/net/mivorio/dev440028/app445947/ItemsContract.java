/*
 * The items URI for FeedProvider, whose matcher maps it to the items table.
 */
package net.mivorio.dev440028.app445947;

import android.net.Uri;

public final class ItemsContract {
	public static final Uri CONTENT_URI = Uri.parse("content://net.mivorio.dev440028.app445947.rss/items");
}
