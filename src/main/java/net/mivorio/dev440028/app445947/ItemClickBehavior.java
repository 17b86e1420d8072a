/*
 * Three constants for what tapping an item does; their ordinals follow the declared order.
 */
package net.mivorio.dev440028.app445947;

enum ItemClickBehavior {
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER
}
