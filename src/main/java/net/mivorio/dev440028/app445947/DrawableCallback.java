/*
 * Receives a loaded drawable. IconLoader's tasks call it through the loader's Handler.
 */
package net.mivorio.dev440028.app445947;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableLoaded(Drawable drawable);
}
