package net.mivorio.dev440028.app445947;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RSSActivityBase$RSSStartReceiver extends BroadcastReceiver
{

    final RSSActivityBase activity;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getStringExtra("URL");
        if (s != null && s.equals(RSSActivityBase.feedUrl))
            activity.showProgress();
    }

    public RSSActivityBase$RSSStartReceiver(RSSActivityBase rssactivitybase)
    {
        super();
        activity = rssactivitybase;
    }
}
