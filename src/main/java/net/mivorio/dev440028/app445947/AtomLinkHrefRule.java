package net.mivorio.dev440028.app445947;

import com.thebuzzmedia.sjxp.rule.DefaultRule;
import com.thebuzzmedia.sjxp.rule.IRule;

// Atom <link>: an image enclosure gives media link and thumbnail, an html link the entry link.
final class AtomLinkHrefRule extends DefaultRule {
	final EntryRules owner;
	private String type = "";
	private String rel = "";
	private String href = "";

	AtomLinkHrefRule(EntryRules parser, IRule.Type type, String path, String ... attrs) {
		super(type, path, attrs);
		this.owner = parser;
	}

	@Override
	public final void handleParsedAttribute(int attrId, String text, Object context) {
		FeedEntry entry = (FeedEntry) context;

		// Ids follow the attrs passed at construction: "type", "rel", "href". The href checks rely
		// on type and rel having been handled first.
		switch(attrId) {
		case 0: { // TYPE
			type = text;
			break;
		} // TYPE
		case 1: { // REL
			rel = text;
			break;
		} // REL
		case 2: { // href
			href = text;
				if (type != null && type.indexOf("image") != -1 && rel != null && rel.equals("enclosure")) {
				// image enclosure: use as media link and thumbnail
				entry.setField("media_link", href);
				entry.setField("thumb", href);
			}

			// text/html or no type: may be the target link
			if (type == null || type.equals("text/html")) {
				if (rel == null || rel.equals("self") || rel.equals("alternate")) {
					// link of type text/html, or type omitted: use as the entry link
					entry.setField("link", text);
				}
			}
			break;
		} // HREF
		}
	}

}
