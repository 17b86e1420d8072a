// Stand-in for SJXP, the XML path-rule library (Simple Java XML Parser), which no registry serves: the rule kinds.
package com.thebuzzmedia.sjxp.rule;

public interface IRule {
	enum Type {
		ELEMENT, TEXT, ATTRIBUTE
	}
}
