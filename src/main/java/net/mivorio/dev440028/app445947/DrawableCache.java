package net.mivorio.dev440028.app445947;

import android.graphics.drawable.Drawable;

public interface DrawableCache {
    Drawable getDrawable(int i);

    void putDrawable(int i, Drawable drawable);

    boolean contains(int i);
}
