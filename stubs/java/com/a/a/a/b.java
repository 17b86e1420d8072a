// Stand-in for the obfuscated XML path-rule library com.a.a.a, which no registry serves:
// runs rules (com.a.a.a.a) over a document with Android's XmlPullParser.
package com.a.a.a;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class b {
	private final List rules;

	public b(List rules) {
		this.rules = rules;
	}

	public void a(InputStream in, Object context) throws XmlPullParserException, IOException {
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
				for (a r : on(c.ELEMENT, path)) {
					r.a(true, context);
				}
				for (a r : on(c.ATTRIBUTE, path)) {
					for (int i = 0; i < r.attrs.length; i++) {
						r.a(i, attribute(p, r.attrs[i]), context);
					}
				}
			} else if (event == XmlPullParser.TEXT && !texts.isEmpty()) {
				texts.get(texts.size() - 1).append(p.getText());
			} else if (event == XmlPullParser.END_TAG) {
				String text = texts.remove(texts.size() - 1).toString();
				for (a r : on(c.TEXT, path)) {
					r.a(text, context);
				}
				for (a r : on(c.ELEMENT, path)) {
					r.a(false, context);
				}
				path = parents.remove(parents.size() - 1);
			}
		}
	}

	// the rules of a kind on a path, in their order
	private List<a> on(c type, String path) {
		ArrayList<a> found = new ArrayList<a>();
		for (Object o : rules) {
			a r = (a) o;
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
