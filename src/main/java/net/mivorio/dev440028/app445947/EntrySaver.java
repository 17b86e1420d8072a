package net.mivorio.dev440028.app445947;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.thebuzzmedia.sjxp.rule.DefaultRule;
import com.thebuzzmedia.sjxp.rule.IRule;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Start tag of an item clears the shared FeedEntry. End tag builds the row, fetches the thumbnail
 * and inserts it.
 */
final class EntrySaver extends DefaultRule {
	final FeedParser owner;

	EntrySaver(FeedParser parser, IRule.Type type, String path, String ... attrs) {
		super(type, path, attrs);
		this.owner = parser;
	}
	
	@Override
	public final void handleTag(boolean isStartTag, Object context) {
		FeedEntry entry = (FeedEntry) context;
		
		if (isStartTag) {
			// reset the state of the current entry
			entry.reset();
		} else if (entry.complete) {
			// entry is complete, so add it to the entries database
			ContentValues values = new ContentValues();

			// Fall back to <content:encoded> when description or content is empty.
			if ((entry.description == null || entry.description.equals(""))
					&& (entry.encoded != null && ! entry.encoded.equals(""))) {
				entry.description = entry.encoded;
			}
			if ((entry.content == null || entry.content.equals(""))
					&& (entry.encoded != null && ! entry.encoded.equals(""))) {
				entry.content = entry.encoded;
			}
			
			// A pubdate still equal to the fetch time means none was parsed:
			// use the updated date if there is one.
			if (entry.pubDate.equals(entry.fetchedDate)) {
				if (entry.updated == null || entry.updated.equals("")) {
					// no date at all, keep the fetch time
					entry.hasDate = false;
				} else {
					entry.pubDate = entry.updated;
					entry.hasDate = true;
				}
			} else {
				entry.hasDate = true;
			}

			// If we don't already have a thumbnail, try the media link instead
			if (entry.fetchThumbnail
					&& (entry.thumb == null || entry.thumb.equals(""))) {
				// mediaLink may itself be empty, in which case the HTML search below still runs.
				entry.thumb = entry.mediaLink;
			}

			// If we still don't have a thumbnail, look for one in the HTML
			if (entry.fetchThumbnail
					&& (entry.thumb == null || entry.thumb.equals(""))) {
				// Each call searches only while thumb is empty, so the first source with an img
				// src wins.
				if (! entry.findThumbnailFromHtml(entry.description)	// try description first
						&& ! entry.findThumbnailFromHtml(entry.content) // try content next
						&& ! entry.findThumbnailFromHtml(entry.encoded) // finally try content:encoded
						) {
					// no image found anywhere, use the channel image as last resort
					// (which may be empty)
					entry.thumb = entry.channelImage;
				}
			}
			
			// E.g. ".../192x/a.jpg" gives media link ".../736x/a.jpg". Thumb keeps the 192x size,
			// and a non-empty title gets "..." appended.
			if (entry.upscaleThumb && entry.thumb.contains("/192x/")) {
				String thumbScaled = entry.thumb.replace("/192x/", "/736x/");
				if (thumbScaled != null && ! thumbScaled.equals("")) {
					entry.mediaLink = thumbScaled;
					if (entry.title != null && ! entry.title.equals("")) {
						entry.title += "...";
					}
				}
			}
			
			values.put("title", entry.title);
			values.put("guid", entry.guid);
			values.put("link", entry.link);
			values.put("media_link", entry.mediaLink);
			values.put("description", entry.description);
			values.put("content", entry.content);
			values.put("channel_id", entry.channelId);
			values.put("pubdate", entry.pubDate);
			values.put("updated", entry.updated);
			values.put("thumb", entry.thumb);
			// create summary string, use first 300 characters max.
			String summary;
			// Summary uses content when description is empty. Tags are stripped, then the text is
			// cut to 300 characters.
			if (entry.description == null || entry.description.equals("")) {
				summary = entry.content;
			} else {
				summary = entry.description;
			}
			// Remove HTML tags
			Document doc = Jsoup.parse(summary);
			if (doc == null) {
				doc = Jsoup.parseBodyFragment(summary);
			}
			if (doc != null) {
				summary = doc.body().text();
			}
			if (summary.length() > 300) {
				summary = summary.substring(0, 300);
			}
			values.put("summary", summary);
			values.put("has_date", entry.hasDate);
			values.put("last_update", entry.fetchedDate);
			
			// fetch the thumbnail and store it along with the entry
			Bitmap bmp = null;
			if (entry.fetchThumbnail
					&& (entry.thumb != null && ! entry.thumb.equals(""))) {
				InputStream is = null;
				try {
					is = (InputStream) new URL(entry.thumb).getContent();
					BufferedInputStream pbuf = new BufferedInputStream(is, 4096);
					// wrap so that skip() always skips the full amount
					FullySkippingInputStream pf = new FullySkippingInputStream(pbuf);
					BitmapFactory.Options options = new BitmapFactory.Options();

					// Bounds-only pass: decodeStream returns no bitmap in this mode, so bmp stays
					// null until the second decode.
					options.inJustDecodeBounds = true;
					bmp = BitmapFactory.decodeStream(pf, null, options);
					if (options.outWidth == -1 || options.outHeight == -1) {
						options = null; // no size available, just use original instead of scaling
					} else {
						// target size of the thumbnail
						int mImageW = 100;
						int mImageH = 100;
						// Scale by whichever side differs more from 100.
						boolean bmpOrientationH =
								Math.abs(options.outHeight - mImageH) >= Math.abs(options.outWidth - mImageW);

						int inScale = 1;
						// subsample by a power of 2, only if seriously over-sized
						if (options.outHeight * options.outWidth > (double)mImageW * mImageH * 4) {
							inScale = (int) Math.pow(2, Math.floor(Math.log(bmpOrientationH ? 
									(double) (options.outHeight / mImageH) : options.outWidth / mImageW) / Math.log(2)));
							options.inSampleSize = inScale;
						}
						options.inJustDecodeBounds = false;
					}
					pbuf.close();
					if (is != null) {
						is.close();
					}

					// Re-fetch the image and decode it with the computed options.
					is = (InputStream) new URL(entry.thumb).getContent();
					pbuf = new BufferedInputStream(is, 4096);
					pf = new FullySkippingInputStream(pbuf);
					bmp = BitmapFactory.decodeStream(pf, null, options);
					if (bmp == null) { // decoding failed, drop the thumbnail
						values.put("thumb", "");
					}
					pbuf.close();
					if (is != null) {
						is.close();
					}
				} catch (Exception e) {
					// Any failure while fetching or decoding stores the row with an empty thumb.
					values.put("thumb", "");
				} finally {
					try {
						if (is != null) {
							is.close();
						}
					} catch (Exception e) {
					}
				}
			}
			
			// The row is inserted even without a thumbnail. The bitmap is written to the returned
			// URI, so the insert must come first.
			Uri uri = entry.resolver.insert(ItemsContract.CONTENT_URI, values);
			// save the thumbnail through the provider
			if (bmp != null) {
				try {
					OutputStream outStream = entry.resolver.openOutputStream(uri,"w");
					// JPEG at quality 50. Write errors are ignored and the inserted row is kept.
					bmp.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
					outStream.flush();
					outStream.close();
				} catch (Exception e) {
				}
			}
		}
		
	}

}
