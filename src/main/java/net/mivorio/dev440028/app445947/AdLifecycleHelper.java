/*
 * Static relay from each screen's lifecycle callbacks to AdManager. Some steps go to AdManager's
 * static methods, while prepare and loadAd use one AdManager instance shared by every caller.
 * loadAd first passes the activity's creation on to AdManager, then resets the fallback index and
 * shows the next fallback in the holder, so each load starts again from the reset point.
 */
package net.mivorio.dev440028.app445947;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Hands the screens' lifecycle steps, ad holders and launches on to AdManager.
 */
public final class AdLifecycleHelper {
    private static final AdManager adManager = new AdManager();

    static void prepare() {
        adManager.resetFallbackIndex();
    }

    static void launch(Activity activity, IntentLauncher launcher) {
        launcher.run();
    }

    static void loadAd(Activity activity, LinearLayout adHolder) {
        loadAd(activity, adHolder, AdDisplayMode.NONE, false);
    }

    static void loadAd(Activity activity, LinearLayout adHolder, AdDisplayMode displayMode, boolean suppressAdMob) {
        AdManager.dispatchActivityCreate(activity);
        adManager.resetFallbackIndex();
        adManager.showNextFallback(activity, adHolder);
    }

    static void onBackPressed(Activity activity) {
        AdManager.reserved();
    }

    static void onDestroy(Activity activity) {
        AdManager.reserved();
    }

    static void onPause(Activity activity) {
        AdManager.dispatchActivityPause(activity);
    }

    static void onResume(Activity activity) {
        AdManager.dispatchActivityResume(activity);
    }

    static void onStart(Activity activity) {
        AdManager.checkNetworks();
    }

    static void onStop(Activity activity) {
        AdManager.checkNetworkRefs();
    }
}
