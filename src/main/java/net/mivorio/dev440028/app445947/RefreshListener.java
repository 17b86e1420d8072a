/*
 * A package-private callback with one method, onRefresh, which takes no arguments and returns
 * nothing.
 */
package net.mivorio.dev440028.app445947;

interface RefreshListener {
	void onRefresh();
}
