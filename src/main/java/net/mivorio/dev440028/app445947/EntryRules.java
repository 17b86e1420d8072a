/*
 * Abstract base that gives each feed format its item path and field-to-path map, and builds the
 * media rules those formats share. Subclasses supply getItemPath and getXmlPaths. addMediaRules
 * and addYoutubeRules append SJXP rules to a caller's list; each rule is owned by this object and
 * rooted at getItemPath. Several of these rules write the same thumb field through
 * FeedEntry.setField, so the element met last while parsing usually wins. The exception is
 * MediaContentImageRule, which sets thumb only while it is still empty.
 */
package net.mivorio.dev440028.app445947;

import com.thebuzzmedia.sjxp.rule.DefaultRule;
import com.thebuzzmedia.sjxp.rule.IRule;

import java.util.ArrayList;
import java.util.Map;

/**
 * Base for the XML path rules that describe a feed item.
 */

abstract class EntryRules {
	public abstract String getItemPath();
	public abstract Map getXmlPaths();
		
	/**
	 * Hook for format-specific rules; the default adds none.
	 */
	public void addExtraRules(ArrayList rules) {
	}

	public String getGroupPath() {
		return getItemPath() + "/[http://search.yahoo.com/mrss/]group";
	}

	public void addYoutubeRules(ArrayList rules) {
		// media:group thumbnail
		DefaultRule r = new GroupThumbnailUrlRule(this, IRule.Type.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url");
		rules.add(r);
		// group.content
		r = new YoutubeFormatRule(this, IRule.Type.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]content", "url", "[http://gdata.youtube.com/schemas/2007]format");
		rules.add(r);
		// upload date as updated date
		FeedParser.addRule(rules, "updated", getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
		// group description
		FeedParser.addRule(rules, "description", getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
	}

	public void addMediaRules(ArrayList rules, boolean ytEnabled, boolean withImages) {
		
	    // media:thumbnail
	    DefaultRule r = new MediaThumbnailRule(this, IRule.Type.ATTRIBUTE,
	    		getItemPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url");
	    rules.add(r);
	    // Same element, but with the namespace URI lacking its trailing slash. Namespace URIs
	    // match only as exact strings, so both spellings are registered.
	    r = new MrssThumbnailRule(this, IRule.Type.ATTRIBUTE,
	    		getItemPath() + "/[http://search.yahoo.com/mrss]thumbnail", "url");
	    rules.add(r);

	    // MediaRSS content thumbnail
	    r = new MediaContentThumbnailRule(this, IRule.Type.ATTRIBUTE,
	    		getItemPath() + "/[http://search.yahoo.com/mrss/]content/[http://search.yahoo.com/mrss/]thumbnail", "url");
	    rules.add(r);
	    
    	// Enclosure
	    r = new EnclosureRule(this, IRule.Type.ATTRIBUTE,
	    		getItemPath() + "/enclosure", "type", "url", "length");
	    rules.add(r);

	    // Media
	    if (withImages) {
	    	// media:content image
	    	r = new MediaContentImageRule(this, IRule.Type.ATTRIBUTE,
	    			getItemPath() + "/[http://search.yahoo.com/mrss/]content", "url", "type");
	    	rules.add(r);
	    }

	    // Atom link
	    r = new AtomLinkHrefRule(this, IRule.Type.ATTRIBUTE,
	        getItemPath() + "/[http://www.w3.org/2005/Atom]link", "type", "rel", "href");
	    rules.add(r);
	    
	    // item image
	    FeedParser.addRule(rules, "thumb", getItemPath() + "/image/url");
	    // Both an image/url child and a bare image element's text fill thumb.
	    FeedParser.addRule(rules, "thumb", getItemPath() + "/image");
	    
	    // Same path and effect as the group thumbnail rule in addYoutubeRules.
	    if (ytEnabled) {
	    	// media:group thumbnail
	    	r = new GroupMrssThumbnailRule(this, IRule.Type.ATTRIBUTE,
	    			getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url");
	    	rules.add(r);
	    } // ytEnabled
	}
	
}
