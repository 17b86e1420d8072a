package net.mivorio.dev440028.app445947;

final class SecondRefreshCallback implements RefreshListener {
	final Rss65769 owner;
	
	SecondRefreshCallback(Rss65769 activity) {
		this.owner = activity;
	}

	@Override
	public final void onRefresh() {
		owner.refreshFeed(true);
	}

}
