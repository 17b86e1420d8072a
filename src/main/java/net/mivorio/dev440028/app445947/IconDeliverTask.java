/*
 * Runs on IconLoader's Handler with a newly loaded drawable and gives it to the request's
 * callback. It holds the drawable itself, so a cache eviction in between has no effect.
 */
package net.mivorio.dev440028.app445947;

import android.graphics.drawable.Drawable;

final class IconDeliverTask implements Runnable {
    final IconLoaderTask loader;
    final Drawable drawable;
    final IconRequest request;

    IconDeliverTask(IconLoaderTask loader, IconRequest request, Drawable drawable) {
        this.loader = loader;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (this.request.callback != null) {
            this.request.callback.onDrawableLoaded(this.drawable);
        }
    }
}
