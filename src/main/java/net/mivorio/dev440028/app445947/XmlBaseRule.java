package net.mivorio.dev440028.app445947;

final class XmlBaseRule extends com.a.a.a.a {
	final AtomRules owner;

	XmlBaseRule(AtomRules parser, com.a.a.a.c type, String path, String ... attrs) {
		super(type, path, attrs);
		this.owner = parser;
	}
	
	@Override
	public final void a(int attrId, String text, Object context) {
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
