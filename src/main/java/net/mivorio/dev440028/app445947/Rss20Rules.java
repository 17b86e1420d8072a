/*
 * EntryRules for RSS 2.0. Items live at /rss/channel/item, and the path map links FeedEntry field
 * names to child elements, including content:encoded for the "encoded" fallback. Extra rules
 * capture the channel image URL, which FeedEntry keeps apart from item fields. With withMedia set,
 * a media:content rule also fills the media link.
 */
package net.mivorio.dev440028.app445947;

import com.thebuzzmedia.sjxp.rule.DefaultRule;
import com.thebuzzmedia.sjxp.rule.IRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Rss20Rules extends EntryRules {

	private boolean withMedia = false;
	
	public Rss20Rules(boolean withMedia) {
		this.withMedia  = withMedia;
	}

	@Override
	public final Map getXmlPaths() {
		Map<String, String> map = new HashMap<String, String>();
		
	    map.put("title", "/rss/channel/item/title");
	    map.put("link", "/rss/channel/item/link");
	    map.put("guid", "/rss/channel/item/guid");
	    map.put("description", "/rss/channel/item/description");
	    map.put("pubdate", "/rss/channel/item/pubDate");
	    map.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
	    // The item element itself is listed under "ITEM" rather than under a field name.
	    map.put("ITEM", "/rss/channel/item");

	    return map;
	}
	
	  @Override
	  public final void addExtraRules(ArrayList rules) {
	    // RSS channel can also hold a top-level image.
	    FeedParser.addRule(rules, "channel_image", "/rss/channel/image/url");
        // withMedia is fixed by the constructor, so each instance decides once whether
        // media:content sets the media link.
        if (withMedia) {
	    	// media:content image as media link
	    	DefaultRule r = new MediaContentRule(this, IRule.Type.ATTRIBUTE,
	  	          "/rss/channel/item/[http://search.yahoo.com/mrss/]content", "url", "type");
	    	rules.add(r);
        }
	  }
	  
	  @Override
	  public final String getItemPath() {
		  return "/rss/channel/item";
	  }
	  
}
