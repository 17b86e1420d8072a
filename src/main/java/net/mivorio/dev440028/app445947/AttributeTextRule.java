/*
 * Character rule that copies an element's text into the FeedEntry field named at construction,
 * after removing leading white space only; trailing white space is kept.
 */
package net.mivorio.dev440028.app445947;

import com.thebuzzmedia.sjxp.rule.DefaultRule;
import com.thebuzzmedia.sjxp.rule.IRule;

final class AttributeTextRule extends DefaultRule {
	final String attributeName;
	
	AttributeTextRule(IRule.Type type, String path, String[] attrs, String name) {
		super(type, path, attrs);
		this.attributeName = name;
	}
	
	@Override
	public final void handleParsedCharacters(String text, Object context) {
		// Some feeds start with white space.
		// Remove it here.
		((FeedEntry)context).setField(attributeName, text.replaceAll("^\\s+", ""));
	}
}
