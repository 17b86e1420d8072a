/*
 * Refresh listener that asks its Rss65768 activity to refresh, passing true.
 */
package net.mivorio.dev440028.app445947;

final class FirstRefreshCallback implements RefreshListener {
	final Rss65768 owner;
	
	FirstRefreshCallback(Rss65768 activity) {
		this.owner = activity;
	}

	@Override
	public final void onRefresh() {
		owner.refreshFeed(true);
	}
	
}
