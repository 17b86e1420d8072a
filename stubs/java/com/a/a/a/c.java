// Stand-in for the obfuscated XML path-rule library com.a.a.a, which no registry serves: the rule kinds.
package com.a.a.a;

public enum c {
	ELEMENT, TEXT, ATTRIBUTE
}
