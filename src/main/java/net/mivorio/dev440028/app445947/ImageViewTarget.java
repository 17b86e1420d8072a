/*
 * Sets a drawable on an ImageView only if the view still exists, since it is held softly, and its
 * tag is still the Integer given at creation. The tag is then cleared, so a result is applied at
 * most once. For example, a target made with tagId 5 for a view since retagged 7 ignores the
 * drawable.
 */
package net.mivorio.dev440028.app445947;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget implements DrawableCallback {
    private final SoftReference viewRef;
    private final int tagId;

    public ImageViewTarget(ImageView target, int tagId) {
        this.viewRef = new SoftReference(target);
        this.tagId = tagId;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        ImageView target = (ImageView) this.viewRef.get();
        if (target != null) {
            Object tag = target.getTag();
            if (tag != null && (tag instanceof Integer) && ((Integer) tag).intValue() == this.tagId) {
                target.setTag(null);
                target.setImageDrawable(drawable);
            }
        }
    }
}
