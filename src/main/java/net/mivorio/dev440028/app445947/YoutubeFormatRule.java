/*
 * Attribute rule for media:content inside media:group, handling url (0) and the YouTube format
 * attribute (1). The url is kept on the rule and becomes the entry's media link only when the
 * format equals "5"; other formats leave the entry unchanged.
 */
package net.mivorio.dev440028.app445947;

import com.thebuzzmedia.sjxp.rule.DefaultRule;
import com.thebuzzmedia.sjxp.rule.IRule;

final class YoutubeFormatRule extends DefaultRule {
	final EntryRules owner;
	private String url = "";
	private String format = "";

	YoutubeFormatRule(EntryRules parser, IRule.Type type, String path, String ... attrs) {
		super(type, path, attrs);
		this.owner = parser;
	}

	@Override
	public final void handleParsedAttribute(int attrId, String text, Object context) {
		FeedEntry entry = (FeedEntry) context;
		
		switch(attrId) {
		case 0: {
			url = text;
			break;
		} // URL
		case 1: {
			format = text;
			// The comparison is on exact text, so a format of "05" or " 5" does not match.
			if (format != null && format.equals("5")) {
				// format "5": use the url as media link
				entry.setField("media_link", url);
			}
			break;
		} // format
		}
	}

}
