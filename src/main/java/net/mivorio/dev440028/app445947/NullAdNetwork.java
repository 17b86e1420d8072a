/*
 * AdNetwork that never reports ready, returns false for every show request and has priority 0.
 * AdManager sends it lifecycle calls once its slot is set.
 */
package net.mivorio.dev440028.app445947;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdNetwork extends AdNetwork {
    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final boolean showAd(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean showAdInGroup(Activity activity, ViewGroup viewGroup, AdViewListener listener) {
        return false;
    }

    @Override
    protected final int getPriority() {
        return 0;
    }
}
