/*
 * Attribute rule for an RSS enclosure. Attribute ids follow the names EntryRules passes, 0 = type
 * and 1 = url; length is ignored. When the url arrives, it becomes the thumbnail if the type
 * stored from attribute 0 contains "image".
 */
package net.mivorio.dev440028.app445947;

import com.thebuzzmedia.sjxp.rule.DefaultRule;
import com.thebuzzmedia.sjxp.rule.IRule;

// RSS 2.0 enclosure: an image type gives the thumbnail.
final class EnclosureRule extends DefaultRule {
	final EntryRules owner;
	private String type = "";
	private String url = "";

	EnclosureRule(EntryRules parser, IRule.Type type, String path, String ... attrs) {
		super(type, path, attrs);
		this.owner = parser;
	}

	@Override
	public final void handleParsedAttribute(int attrId, String text, Object context) {
		FeedEntry entry = (FeedEntry) context;
		switch(attrId) {
		case 0: { // TYPE
			type = text;
			break;
		} // TYPE
		case 1: { // URL
			url = text;
			// indexOf matches any type containing "image", such as "image/jpeg" or "image/png".
			if (type != null && type.indexOf("image") != -1) {
				entry.setField("thumb", url);
			}
			break;
		} // URL
		}
	}

}
