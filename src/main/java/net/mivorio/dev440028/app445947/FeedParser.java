/*
 * The document is read twice from the same byte array. A pull parser reads only the root tag to
 * choose the rule set. Then the SJXP parser runs the built rules over the whole document, with
 * entry as the object every rule receives.
 */
package net.mivorio.dev440028.app445947;

import android.util.Xml;

import com.thebuzzmedia.sjxp.XMLParser;
import com.thebuzzmedia.sjxp.rule.IRule;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Builds the path rules of an RSS 2.0 or Atom feed and runs them over the document.
 */

final class FeedParser {

	static void addRule(ArrayList rules, String field, String path) {
		// An empty attribute array means only the element's text is kept, under the given field
		// name.
		rules.add(new AttributeTextRule(IRule.Type.TEXT, path, new String[0], field));
	}

	final void parse(byte[] document, FeedEntry entry, boolean withMedia, boolean youTube) throws Exception {
		// the root element tells Atom from RSS
		XmlPullParser p = Xml.newPullParser();
		p.setInput(new ByteArrayInputStream(document), null);
		p.nextTag();
		// A root named feed selects Atom; any other root is treated as RSS 2.0.
		EntryRules entryRules = p.getName().equals("feed") ? new AtomRules() : new Rss20Rules(withMedia);

		ArrayList rules = new ArrayList();
		Map paths = entryRules.getXmlPaths();
		for (Object field : paths.keySet()) {
			// ITEM names the item element, not a field.
			if (!field.equals("ITEM")) {
				addRule(rules, (String) field, (String) paths.get(field));
			}
		}
		entryRules.addExtraRules(rules);
		// EntrySaver fires on the item element path itself.
		rules.add(new EntrySaver(this, IRule.Type.ELEMENT, entryRules.getItemPath()));
		if (withMedia) {
			entryRules.addMediaRules(rules, youTube, withMedia);
		}
		if (youTube) {
			entryRules.addYoutubeRules(rules);
		}
		new XMLParser(rules).parse(new ByteArrayInputStream(document), entry);
	}
}
