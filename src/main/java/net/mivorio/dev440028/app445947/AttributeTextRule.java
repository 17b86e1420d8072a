package net.mivorio.dev440028.app445947;

final class AttributeTextRule extends com.a.a.a.a {
	final String attributeName;
	
	AttributeTextRule(com.a.a.a.c type, String path, String[] attrs, String name) {
		super(type, path, attrs);
		this.attributeName = name;
	}
	
	@Override
	public final void a(String text, Object context) {
		// Some feeds start with white space.
		// Remove it here.
		((FeedEntry)context).setField(attributeName, text.replaceAll("^\\s+", ""));
	}
}
