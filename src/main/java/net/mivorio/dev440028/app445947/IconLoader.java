/*
 * Loads icons by position from the R.array.activity_000_icons typed array on a background thread
 * and delivers them through a Handler bound to the thread that built the loader. requestIcon
 * queues an IconRequest and starts a thread running the shared IconLoaderTask, which drains the
 * queue under its own monitor, consults the DrawableCache and posts callbacks. The context and the
 * TypedArray are held weakly, and the task reloads the array when it has been collected.
 */
package net.mivorio.dev440028.app445947;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader {
    final IconLoaderTask loaderTask;
    final Handler handler;
    final ArrayList pendingRequests;
    final DrawableCache cache;
    Thread loaderThread;
    WeakReference contextRef;
    private int iconsResId;
    WeakReference iconsRef;

    IconLoader(DrawableCache cache, Context context) {
        // new Handler() binds to the constructing thread's Looper, so that thread must have one,
        // and every callback runs there.
        this.handler = new Handler();
        this.loaderTask = new IconLoaderTask(this);
        this.cache = cache;
        this.pendingRequests = new ArrayList();
        this.iconsResId = R.array.activity_000_icons;
        this.contextRef = new WeakReference(context);
        // context must be non-null here, since getResources is called on it directly.
        Resources res = context.getResources();
        if (res != null) {
            TypedArray ta = res.obtainTypedArray(this.iconsResId);
            this.iconsRef = new WeakReference(ta);
        }
        // The thread is created but not started; the first requestIcon starts it.
        this.loaderThread = new Thread(this.loaderTask);
    }

    public final void requestIcon(int position, DrawableCallback callback) {
        IconRequest request = new IconRequest(this);
        request.position = position;
        request.callback = callback;
        // Locks the same monitor that IconLoaderTask.run holds for its whole drain, so this add
        // waits until a running drain finishes.
        synchronized (this.loaderTask) {
            this.pendingRequests.add(request);
        }
        // A running loader may already have passed its last look at pendingRequests:
        // a new thread on the same task (serialized by its lock) takes the request.
        if (this.loaderThread.getState() != Thread.State.NEW) {
            this.loaderThread = new Thread(this.loaderTask);
        }
        // Each call starts a thread. In a burst of requests, the threads queue on the task's lock,
        // and those that find the queue empty exit at once.
        this.loaderThread.start();
    }

    /**
     * A recycled TypedArray must not be read again; reloadIcons replaces the reference right after
     * calling this.
     */
    public final void recycleIcons() {
        if (this.iconsRef != null) {
            TypedArray ta = (TypedArray) this.iconsRef.get();
            if (ta != null) {
                ta.recycle();
            }
        }
    }

    /**
     * Also called from the loader thread, under the task's lock, when the weak reference has been
     * cleared.
     */
    public final void reloadIcons(Resources res) {
        recycleIcons();
        if (res != null) {
            TypedArray ta = res.obtainTypedArray(this.iconsResId);
            this.iconsRef = new WeakReference(ta);
        }
    }
}
