/*
 * A callback pair for fallback ads: a reset, then showing the next ad inside a container view.
 */
package net.mivorio.dev440028.app445947;

import android.app.Activity;
import android.view.View;

public interface AdFallbackListener {
    void resetFallbackIndex();

    void showNextFallback(Activity activity, View adContainer);
}
