package net.mivorio.dev440028.app445947;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Helper class for collecting feed entries from the parsers.
 * 
 * This holds the state for the current entry and accumulates it
 * while parsing, before saving to database.
 *
 */

public final class FeedEntry {
	String title;
	String guid;
	String link;
	String mediaLink;
	String thumb;
	String description;
	String content;
	String pubDate;
	String updated;
	String encoded;
	String fetchedDate;
	String channelImage;
	long channelId;
	ContentResolver resolver;
	boolean complete;
	boolean hasDate;
	boolean upscaleThumb = false;
	boolean fetchThumbnail;
	private String xmlBase;
	private String feedXmlBase;

	FeedEntry(ContentResolver r, long channelId, boolean fetchThumb, boolean upscaleThumbs) {
		this.fetchThumbnail = fetchThumb;
		this.resolver = r;
		this.channelId = channelId;
		this.upscaleThumb = upscaleThumbs;
		fetchedDate = DateHelper.now();
		// initialize
		reset();
		feedXmlBase = "";
		channelImage = "";
	}

	public final void reset() {
		title =	guid = link =	mediaLink = thumb = description = content =	"";
		// pubdate defaults to the fetch time
		pubDate = fetchedDate;
		updated = "";
		encoded = "";
		xmlBase = "";
		complete = true;
		hasDate = false;
	}

	public final void setField(String fieldName, String value) {
		if (fieldName == "title") {
			title = value;
		}
		else if (fieldName == "guid") {
			guid = value;
		}
		else if (fieldName == "link") {
			if (value.startsWith("/")) {
				value = value.substring(1);
			}
			if (value != null) {
				if (! xmlBase.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) {
					// relative link: apply the xml:base
					link = xmlBase + "/" + value;
				} else {
					// full path, or no xml:base set
					link = value;
				}
			}
			link = link.replaceAll("\u0000", "");
			// Common - leading white space, ie, <link>
			//          XXX
			//                 </link>
			link = link.trim();
		}
		else if (fieldName == "media_link") {
			if (value.startsWith("/")) {
				value = value.substring(1);
			}
			if (value != null) {
				if (! xmlBase.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) {
					mediaLink = xmlBase + "/" + value;
				} else {
					mediaLink = value;
				}
			}
			mediaLink = mediaLink.replaceAll("\u0000", "");
		}
		else if (fieldName == "description") {
			if (! description.equals("")) {
				description += " ";
			}
			description += value;
		}
		else if (fieldName == "content") {
			if (! content.equals("")) {
				content += " ";
			}
			content += value;
		}
		else if (fieldName == "pubdate") {
			hasDate = true;
			pubDate = DateHelper.formatDate(value);
			// Note that comparison against mFetchDate is done at the end,
			// since we don't know if pubDate parses, or if updated is present also.
		}
		else if (fieldName == "updated") {
			hasDate = true;
			updated = DateHelper.formatDate(value);
		}
		else if (fieldName == "thumb") {
			thumb = value;
		}
		else if (fieldName == "encoded") {
			encoded = value;
		}
		else if (fieldName == "xmlbase") {
			if (value.startsWith("/")) {
				value = value.substring(1);
			}
			if (value.endsWith("/")) {
				value = value.substring(0, value.length() - 1);
			}
			if (xmlBase.equals("")) {
				// no xml:base defined for item. Inherit from feed xml:base
				// as a base if available.
				if (! feedXmlBase.equals("")) {
					xmlBase = feedXmlBase + "/" + value;
				} else {
					// we'll use just a relative:
					xmlBase = value;
				}
			} else {
				// otherwise append to the existing base
				xmlBase += "/" + value;
			}
		}
		else if (fieldName == "feed_xmlbase") {
			// If the last path part contains a ".", it is a file (e.g. rss.php),
			// so drop it and use the directory as base.
			int lastSlashPos = value.lastIndexOf("/");
			if (lastSlashPos != -1 && value.indexOf(".", lastSlashPos) != -1) {
				value = value.substring(0,lastSlashPos);
			}
			if (value.endsWith("/")) {
				value = value.substring(0, value.length() - 1);
			}
			feedXmlBase = value;
		}
		else if (fieldName == "channel_image") {
			channelImage = value;
		}
	}
	
	final boolean findThumbnailFromHtml(String s) {
		boolean bFound = false;
		if (thumb == null || thumb.equals("")) {
			Document doc = Jsoup.parse(s);
			if (doc == null) {
				doc = Jsoup.parseBodyFragment(s);
			}
			if (doc != null) {
				Element img = doc.select("img").first();
				if (img != null) {
					thumb = img.attr("src");
				}
			}
			if (thumb != null && ! thumb.equals("")) {
				bFound = true;
			}
		}
		return bFound;
	}
}
