package net.mivorio.dev440028.app445947;

final class FeedXmlBaseRule extends com.a.a.a.a {
	final AtomRules owner;

	FeedXmlBaseRule(AtomRules parser, com.a.a.a.c type, String path, String ... attrs) {
		super(type, path, attrs);
		this.owner = parser;
	}
	
	@Override
	public final void a(int attrId, String text, Object context) {
		FeedEntry entry = (FeedEntry) context;
		
		switch(attrId) {
		case 0: {
			if (text != null) {
				entry.setField("feed_xmlbase", text);
			}
			break;
		} // XML_BASE <feed>
		}
	}

}
