/*
 * Attribute rule for an item-level xml:base. A non-null attribute 0 goes to FeedEntry as
 * "xmlbase", where it is trimmed of edge slashes and appended to the item base or the feed base.
 */
package net.mivorio.dev440028.app445947;

import com.thebuzzmedia.sjxp.rule.DefaultRule;
import com.thebuzzmedia.sjxp.rule.IRule;

final class XmlBaseRule extends DefaultRule {
	final AtomRules owner;

	XmlBaseRule(AtomRules parser, IRule.Type type, String path, String ... attrs) {
		super(type, path, attrs);
		this.owner = parser;
	}
	
	@Override
	public final void handleParsedAttribute(int attrId, String text, Object context) {
		FeedEntry entry = (FeedEntry) context;
		
		switch(attrId) {
		case 0: {
			if (text != null) {
				entry.setField("xmlbase", text);
			}
			break;
		} // XML_BASE
		}
	}

}
