// Stand-in for SJXP, the XML path-rule library (Simple Java XML Parser), which no registry serves:
// runs rules (DefaultRule) over a document with Android's XmlPullParser.
package com.thebuzzmedia.sjxp;

import android.util.Xml;

import com.thebuzzmedia.sjxp.rule.DefaultRule;
import com.thebuzzmedia.sjxp.rule.IRule.Type;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XMLParser {
	private final List rules;

	public XMLParser(List rules) {
		// Keeps the list unchecked, while SJXP's constructor throws IllegalArgumentException on
		// null or empty rules.
		this.rules = rules;
	}

	public void parse(InputStream in, Object context) throws XmlPullParserException, IOException {
		XmlPullParser p = Xml.newPullParser();
		p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		p.setInput(in, null);
		String path = "";
		ArrayList<String> parents = new ArrayList<String>();
		ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();
		for (int event = p.getEventType(); event != XmlPullParser.END_DOCUMENT; event = p.next()) {
			if (event == XmlPullParser.START_TAG) {
				parents.add(path);
				path += "/" + name(p.getNamespace(), p.getName());
				texts.add(new StringBuilder());
				for (DefaultRule r : on(Type.ELEMENT, path)) {
					r.handleTag(true, context);
				}
				for (DefaultRule r : on(Type.ATTRIBUTE, path)) {
					for (int i = 0; i < r.attrs.length; i++) {
						r.handleParsedAttribute(i, attribute(p, r.attrs[i]), context);
					}
				}
			} else if (event == XmlPullParser.TEXT && !texts.isEmpty()) {
				texts.get(texts.size() - 1).append(p.getText());
			} else if (event == XmlPullParser.END_TAG) {
				String text = texts.remove(texts.size() - 1).toString();
				for (DefaultRule r : on(Type.TEXT, path)) {
					r.handleParsedCharacters(text, context);
				}
				for (DefaultRule r : on(Type.ELEMENT, path)) {
					r.handleTag(false, context);
				}
				path = parents.remove(parents.size() - 1);
			}
		}
	}

	// the rules of a kind on a path, in their order
	private List<DefaultRule> on(Type type, String path) {
		ArrayList<DefaultRule> found = new ArrayList<DefaultRule>();
		for (Object o : rules) {
			DefaultRule r = (DefaultRule) o;
			if (r.type == type && r.path.equals(path)) {
				found.add(r);
			}
		}
		return found;
	}

	private static String name(String namespace, String name) {
		return namespace.equals("") ? name : "[" + namespace + "]" + name;
	}

	// "name" or "[uri]name"
	private static String attribute(XmlPullParser p, String attr) {
		if (attr.startsWith("[")) {
			int end = attr.indexOf(']');
			return p.getAttributeValue(attr.substring(1, end), attr.substring(end + 1));
		}
		return p.getAttributeValue("", attr);
	}
}
