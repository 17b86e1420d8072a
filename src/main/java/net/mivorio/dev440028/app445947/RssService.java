/*
 * Each intent runs in turn on the IntentService worker thread. The whole response is read into
 * memory and parsed into items for the given channel through FeedEntry. If asked, items of that
 * channel whose last_update differs from this download's fetch time are then deleted. Any
 * exception skips the remaining steps but still reaches the FEED_PROCESSED broadcast.
 */
package net.mivorio.dev440028.app445947;

import android.app.IntentService;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a feed and stores its items; broadcasts FEED_STARTING, then FEED_PROCESSED
 * (also when the download or the parse fails).
 */

public class RssService extends IntentService {

	public RssService() {
		super("RssService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = intent.getStringExtra("URL");
		// -1 if the intent carries no channel id.
		long channelId = intent.getLongExtra("CHANNEL_ID", -1);
		boolean withMedia = intent.getBooleanExtra("MEDIA_SUPPORT", false);

		Intent starting = new Intent("net.mivorio.dev440028.app445947.intent.action.FEED_STARTING");
		starting.putExtra("URL", url);
		sendBroadcast(starting);

		InputStream in = null;
		try {
			in = new URL(url).openStream();
			ByteArrayOutputStream document = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at end of stream; each pass copies the n bytes it read.
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				document.write(buffer, 0, n);
			}

			FeedEntry entry = new FeedEntry(getContentResolver(), channelId, withMedia, false);
			// YouTube rules are added only when YOU_TUBE_FEED is set.
			new FeedParser().parse(document.toByteArray(), entry, withMedia, intent.getBooleanExtra("YOU_TUBE_FEED", false));

			if (intent.getBooleanExtra("REMOVE_ITEMS_NOT_IN_FEED", false)) {
				// the items of this download carry its fetch time
				getContentResolver().delete(ItemsContract.CONTENT_URI, "channel_id = ? AND last_update != ?",
						new String[] { Long.toString(channelId), entry.fetchedDate });
			}
		} catch (Exception e) {
		} finally {
			// Close errors are swallowed so the final broadcast still goes out.
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}

		Intent processed = new Intent("net.mivorio.dev440028.app445947.intent.action.FEED_PROCESSED");
		processed.putExtra("URL", url);
		processed.putExtra("STARTING", false);
		sendBroadcast(processed);
	}
}
