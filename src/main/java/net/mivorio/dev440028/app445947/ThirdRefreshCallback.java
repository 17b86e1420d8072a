package net.mivorio.dev440028.app445947;

final class ThirdRefreshCallback implements RefreshListener {
	final Rss65770 owner;
	
	ThirdRefreshCallback(Rss65770 activity) {
		this.owner = activity;
	}

	@Override
	public final void onRefresh() {
		owner.refreshFeed(true);
	}
	
}
