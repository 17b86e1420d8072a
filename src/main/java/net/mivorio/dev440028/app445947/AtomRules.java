/*
 * Gives the feed parser the paths for Atom feeds. getXmlPaths maps each entry field name to an
 * element path, and every element in a path is written as [namespace URI]localName. FeedParser
 * turns each map entry except ITEM into a text rule. addExtraRules adds attribute rules for entry
 * links and for xml:base on entries and on the feed root.
 */
package net.mivorio.dev440028.app445947;

import com.thebuzzmedia.sjxp.rule.IRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AtomRules extends EntryRules {

	@Override
	public final Map getXmlPaths() {
		Map<String, String> map = new HashMap<String, String>();

		map.put("title", "/[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry/[http://www.w3.org/2005/Atom]title");
		map.put("guid", "/[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry/[http://www.w3.org/2005/Atom]id");
		map.put("description", "/[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry/[http://www.w3.org/2005/Atom]summary");
		map.put("content", "/[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry/[http://www.w3.org/2005/Atom]content");
		map.put("pubdate", "/[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry/[http://www.w3.org/2005/Atom]published");
		map.put("updated", "/[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry/[http://www.w3.org/2005/Atom]updated");
		// ITEM is the entry element itself, the same path as getItemPath, so FeedParser gives it
		// no text rule.
		map.put("ITEM", "/[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry");

		return map;
	}

	@Override
	public final void addExtraRules(ArrayList rules) {
		// Reads the rel, type and href attributes of each link element of an entry.
		rules.add(new AtomLinkRule(this, IRule.Type.ATTRIBUTE,
				getItemPath() + "/[http://www.w3.org/2005/Atom]link", "rel", "type", "href"));
		// xml:base is read both on each entry and on the feed root; RssServiceTest shows that
		// stored links are resolved against these bases.
		rules.add(new XmlBaseRule(this, IRule.Type.ATTRIBUTE,
				getItemPath(), "[http://www.w3.org/XML/1998/namespace]base"));
		rules.add(new FeedXmlBaseRule(this, IRule.Type.ATTRIBUTE,
				"/[http://www.w3.org/2005/Atom]feed", "[http://www.w3.org/XML/1998/namespace]base"));
	}

	@Override
	public final String getItemPath() {
		return "/[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry";
	}

}
