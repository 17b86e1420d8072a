// Stand-in for SJXP, the XML path-rule library (Simple Java XML Parser), which no registry serves.
// A rule on a path: the "/"-joined element names from the root, "[uri]name" when namespaced.
package com.thebuzzmedia.sjxp.rule;

public class DefaultRule implements IRule {
	public final Type type;
	public final String path;
	public final String[] attrs;

	public DefaultRule(Type type, String path, String... attrs) {
		this.type = type;
		this.path = path;
		this.attrs = attrs;
	}

	// ELEMENT: true at the element's start, false at its end
	public void handleTag(boolean isStartTag, Object context) {
	}

	// ATTRIBUTE: the value of attrs[index], null when absent
	public void handleParsedAttribute(int index, String value, Object context) {
	}

	// TEXT: the element's text, at its end
	public void handleParsedCharacters(String text, Object context) {
	}
}
