/*
 * Subclasses override only the hooks they need. A network left as it is reports that it is not
 * ready, returns false from both show methods, has priority 0 and ignores the lifecycle calls.
 */
package net.mivorio.dev440028.app445947;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the ad networks that AdManager chains; by default a network shows no ad.
 */
public abstract class AdNetwork {
    AdFallbackListener fallbackListener;
    boolean isFallback;

    protected boolean isReady() {
        return false;
    }

    protected boolean showAd(Activity activity, View view) {
        return false;
    }

    public boolean showAdInGroup(Activity activity, ViewGroup viewGroup, AdViewListener listener) {
        return false;
    }

    protected int getPriority() {
        return 0;
    }

    public void onActivityCreate(Activity activity) {
    }

    public void onActivityPause(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }
}
