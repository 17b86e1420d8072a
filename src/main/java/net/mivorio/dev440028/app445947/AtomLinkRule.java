package net.mivorio.dev440028.app445947;

import com.thebuzzmedia.sjxp.rule.DefaultRule;
import com.thebuzzmedia.sjxp.rule.IRule;

/**
 * Ids here are rel, type, href, which is not the order AtomLinkHrefRule uses. The constructor
 * attrs must be given in exactly this order.
 */
final class AtomLinkRule extends DefaultRule {
	final AtomRules owner;
	/**
	 * Type and rel are never reset here, so an href without them is judged by the previous link's
	 * values.
	 */
	private String href = "";
	private String rel = "";
	private String type = "";
	
	AtomLinkRule(AtomRules parser, IRule.Type type, String path, String ... attrs) {
		super(type, path, attrs);
		this.owner = parser;
	}
	
	@Override
	public final void handleParsedAttribute(int attrId, String text, Object context) {
		FeedEntry entry = (FeedEntry) context;
		
		switch(attrId) {
		case 0: { // REL
			rel = text;
			break;
		} // REL
		case 1: { // TYPE
			type = text;
			break;
		} // TYPE
		case 2: { // HREF
			// two uses: enclosure/image -> MEDIA_LINK and THUMB, and the entry link
			href = text;
			if ((type == null || type.equals("text/html"))
					&& (rel == null || rel.equals("self") || rel.equals("alternate"))) {
				// link of type text/html, or type omitted: use as the entry link
				entry.setField("link", text);
			}
			if (type != null && type.indexOf("image") != -1 && rel != null && rel.equals("enclosure")) {
				// image enclosure: use as media link and thumbnail
				entry.setField("media_link", text);
				entry.setField("thumb", text);
			}
			break;
		} // HREF
		}
	}

}
