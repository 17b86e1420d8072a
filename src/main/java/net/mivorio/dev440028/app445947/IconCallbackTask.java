/*
 * Runs on IconLoader's Handler after a cache hit. It reads the drawable from the cache again at
 * run time and passes it on only if it is still there, so an entry evicted between the check and
 * the post produces no callback.
 */
package net.mivorio.dev440028.app445947;

import android.graphics.drawable.Drawable;

final class IconCallbackTask implements Runnable {
    final IconLoaderTask loader;
    final IconRequest request;

    IconCallbackTask(IconLoaderTask loader, IconRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        if (this.request.callback != null) {
            Drawable drawable = this.loader.owner.cache.getDrawable(this.request.position);
            if (drawable != null) {
                this.request.callback.onDrawableLoaded(drawable);
            }
        }
    }
}
