/*
 * Attribute rule for an item's media:content, registered by addMediaRules only when withImages is
 * set. Attribute 0 (url) is stored on the rule. When attribute 1 (type) contains "image", that url
 * becomes the media link, and also the thumbnail if none is set yet.
 */
package net.mivorio.dev440028.app445947;

import com.thebuzzmedia.sjxp.rule.DefaultRule;
import com.thebuzzmedia.sjxp.rule.IRule;

final class MediaContentImageRule extends DefaultRule {
	final EntryRules owner;
	private String url = "";
	private String type = "";

	MediaContentImageRule(EntryRules parser, IRule.Type type, String path, String ... attrs) {
		super(type, path, attrs);
		this.owner = parser;
	}

	@Override
	public final void handleParsedAttribute(int attrId, String text, Object context) {
		FeedEntry entry = (FeedEntry) context;

		switch(attrId) {
		case 0: { // MEDIA URL
			url = text;
			break;
		} // URL
		case 1: { // MEDIA TYPE
			type = text;
			if (type != null && type.indexOf("image") != -1) {
				// Only while thumb is empty, so a thumbnail set by an earlier element is kept.
				if ("".equals(entry.thumb)) {
					entry.setField("thumb", url);
				}
				// assign media link also
				entry.setField("media_link", url);
			}
			break;
		} // TYPE
		}
	}
}
