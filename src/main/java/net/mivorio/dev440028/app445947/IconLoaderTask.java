/*
 * Background loop that drains IconLoader's queue oldest first while holding its own monitor. A
 * cache hit posts an IconCallbackTask. A miss reads the drawable from the TypedArray, reloading
 * the array if its weak reference was cleared and the context still exists, stores it in the
 * cache, and posts an IconDeliverTask. A request whose position is out of range, or whose context
 * or array is gone, is removed with no callback.
 */
package net.mivorio.dev440028.app445947;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoaderTask implements Runnable {
    final IconLoader owner;

    IconLoaderTask(IconLoader loader) {
        this.owner = loader;
    }

    @Override
    public final void run() {
        synchronized (this) {
            while (owner.pendingRequests.size() > 0) {
                IconRequest request = (IconRequest) owner.pendingRequests.remove(0);
                if (request != null) {
                    // contains checks only the bitmap, while getDrawable also needs a live
                    // context. A null result here therefore falls through to the load path instead
                    // of posting.
                    if (owner.cache.contains(request.position)) {
                        Drawable cached = owner.cache.getDrawable(request.position);
                        if (cached != null) {
                            owner.handler.post(new IconCallbackTask(this, request));
                            continue;
                        }
                    }

                    Context ctx = null;
                    if (owner.contextRef != null) {
                        ctx = (Context) owner.contextRef.get();
                    }
                    TypedArray icons = null;
                    if (owner.iconsRef != null) {
                        icons = (TypedArray) owner.iconsRef.get();
                    }
                    // The array is reloaded only when its reference was cleared and the context is
                    // still alive to supply Resources.
                    if (icons == null && ctx != null) {
                        owner.reloadIcons(ctx.getResources());
                        if (owner.iconsRef != null) {
                            icons = (TypedArray) owner.iconsRef.get();
                        }
                    }

                    // The position must be at least 0, below 16777215 and below the array length.
                    // For a 20-entry array, position 20 is dropped with no callback.
                    if (ctx != null &&
                            icons != null &&
                            request != null &&
                            request.position >= 0 &&
                            request.position < 16777215 &&
                            request.position < icons.length()) {
                        try {
                            // A slot with no drawable resource throws NotFoundException, which is
                            // caught, so that request gets no callback.
                            Drawable drawable = icons.getDrawable(request.position);
                            if (drawable != null) {
                                // The drawable is cached before the post, so a repeat request for
                                // the same position can take the hit path.
                                owner.cache.putDrawable(request.position, drawable);
                                owner.handler.post(new IconDeliverTask(this, request, drawable));
                            }
                        } catch (Resources.NotFoundException nfe) {
                            // Silently ignored
                        }
                    }
                }
            }
        }
    }
}
