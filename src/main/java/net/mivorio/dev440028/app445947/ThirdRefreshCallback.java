package net.mivorio.dev440028.app445947;

final class ThirdRefreshCallback implements RefreshListener {
	final Rss65770 owner;
	
	ThirdRefreshCallback(Rss65770 listFrag) {
		this.owner = listFrag;
	}

	@Override
	public final void onRefresh() {
		owner.refreshFeed(true);
	}
	
}
