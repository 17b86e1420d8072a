/*
 * A pull counts only if it starts while position 0, the header, is the first visible row.
 * ACTION_DOWN records its y. On ACTION_UP, if position 0 is still first and the finger moved down
 * more than 60 dp, the spinner shows and the listener is called. The caller hides the spinner
 * again with onRefreshComplete.
 */
package net.mivorio.dev440028.app445947;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A ListView whose one header row is the pull indicator; pulling down at the top asks for a refresh. */
public class PullToRefreshListView extends ListView {

    private final ProgressBar progress;
    private final float pullDistance;
    private RefreshListener listener;
    /**
     * -1 means no pull is being tracked.
     */
    private float downY = -1;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout header = new LinearLayout(context);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        header.addView(progress);
        TextView label = new TextView(context);
        label.setText(R.string.pull_to_refresh);
        header.addView(label);
        // The header is not selectable, so a tap on position 0 selects no item, and every item
        // position is shifted by one.
        addHeaderView(header, null, false);
        // 60 dp in pixels: at density 2.0 a pull must go beyond 120 px.
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public ListView getRefreshableView() {
        return this;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /** Shows the refreshing state. */
    public void setRefreshing() {
        progress.setVisibility(View.VISIBLE);
    }

    /** Ends the refreshing state. */
    public void onRefreshComplete() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Example: down at y 10 and up at y 400 gives 390, which is more than 60 px at density
            // 1.0. With no listener set, nothing happens.
            if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getY() - downY > pullDistance && listener != null) {
                setRefreshing();
                listener.onRefresh();
            }
            downY = -1;
        }
        // The event is passed on in every case, so normal scrolling still works.
        return super.onTouchEvent(ev);
    }
}
