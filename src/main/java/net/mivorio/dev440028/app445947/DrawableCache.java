/*
 * Drawable store keyed by list position. IconLoaderTask calls contains before getDrawable, and
 * putDrawable after a successful load.
 */
package net.mivorio.dev440028.app445947;

import android.graphics.drawable.Drawable;

public interface DrawableCache {
    Drawable getDrawable(int position);

    void putDrawable(int position, Drawable drawable);

    boolean contains(int position);
}
