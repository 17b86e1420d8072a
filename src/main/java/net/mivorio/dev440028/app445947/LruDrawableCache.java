/*
 * DrawableCache backed by Picasso's LruCache, keyed by the position as a decimal string, for
 * example 12 becomes "12". Bitmaps are stored, and each read wraps the bitmap in a new
 * BitmapDrawable using the current context's Resources. If the context has been collected,
 * getDrawable returns null while contains still reports the bitmap; IconLoaderTask handles this by
 * loading again.
 */
package net.mivorio.dev440028.app445947;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache {
    private final LruCache cache;
    private WeakReference contextRef = null;

    public LruDrawableCache(Context context) {
        this.cache = new LruCache(context);
        this.contextRef = new WeakReference(context);
    }

    @Override
    public final Drawable getDrawable(int position) {
        Bitmap bitmap = this.cache.get(Integer.toString(position));
        Resources res = null;
        if (this.contextRef != null) {
            Context context = (Context) this.contextRef.get();
            if (context != null) {
                res = context.getResources();
            }
        }
        if (bitmap != null && res != null) {
            // A new drawable is made on every read, so callers do not share drawable state such as
            // bounds.
            return new BitmapDrawable(res, bitmap);
        }
        return null;
    }

    @Override
    public final void putDrawable(int position, Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables that are not bitmaps are drawn into a bitmap at their intrinsic size.
            // Sizes of 0 or below, such as the -1 a ColorDrawable reports, are clamped to 1, which
            // gives a 1x1 bitmap.
            int w = drawable.getIntrinsicWidth();
            if (w <= 0) {
                w = 1;
            }
            int h = drawable.getIntrinsicHeight();
            if (h <= 0) {
                h = 1;
            }
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds cover the whole canvas, so the drawable fills the bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        // A BitmapDrawable can return a null bitmap; in that case nothing is cached.
        if (bitmap != null) {
            this.cache.set(Integer.toString(position), bitmap);
        }
    }

    @Override
    public final boolean contains(int position) {
        return this.cache.get(Integer.toString(position)) != null;
    }
}
