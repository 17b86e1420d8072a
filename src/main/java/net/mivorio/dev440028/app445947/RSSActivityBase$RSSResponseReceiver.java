package net.mivorio.dev440028.app445947;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

public class RSSActivityBase$RSSResponseReceiver extends BroadcastReceiver
{

    final RSSActivityBase activity;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getStringExtra("URL");
        boolean flag = intent.getBooleanExtra("STARTING", false);
        if (intent.getAction().equals("net.mivorio.dev440028.app445947.intent.action.FEED_STARTING"))
            activity.showProgress();
        else
        if (s != null && s.equals(RSSActivityBase.feedUrl))
            if (flag)
            {
                activity.showProgress();
            } else
            {
                activity.hideProgress();
                activity.loadItems();
                FeedCursorAdapter feedcursoradapter = activity.getFeedAdapter();
                if (feedcursoradapter != null)
                {
                    feedcursoradapter.changeCursor(activity.cursor);
                    feedcursoradapter.notifyDataSetChanged();
                }
                activity.unregisterResponseReceiver();
                String s1 = DateHelper.now();
                ContentResolver contentresolver = activity.getContentResolver();
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("last_update", s1);
                contentresolver.update(net.mivorio.dev440028.app445947.ChannelsContract.CONTENT_URI, contentvalues, "_id=?", new String[] {
                    (new StringBuilder()).append("").append(activity.channelId).toString()
                });
            }
    }

    public RSSActivityBase$RSSResponseReceiver(RSSActivityBase rssactivitybase)
    {
        super();
        activity = rssactivitybase;
    }
}
