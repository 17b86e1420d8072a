// Stand-in for the obfuscated XML path-rule library com.a.a.a, which no registry serves.
// A rule on a path: the "/"-joined element names from the root, "[uri]name" when namespaced.
package com.a.a.a;

public class a {
	final c type;
	final String path;
	final String[] attrs;

	public a(c type, String path, String... attrs) {
		this.type = type;
		this.path = path;
		this.attrs = attrs;
	}

	// ELEMENT: true at the element's start, false at its end
	public void a(boolean start, Object context) {
	}

	// ATTRIBUTE: the value of attrs[index], null when absent
	public void a(int index, String value, Object context) {
	}

	// TEXT: the element's text, at its end
	public void a(String text, Object context) {
	}
}
