/*
 * Refresh listener that asks its Rss65771 activity to refresh, passing true.
 */
package net.mivorio.dev440028.app445947;

final class FourthRefreshCallback implements RefreshListener {
	final Rss65771 owner;
	
	FourthRefreshCallback(Rss65771 activity) {
		this.owner = activity;
	}

	@Override
	public final void onRefresh() {
		owner.refreshFeed(true);
	}
	
}
