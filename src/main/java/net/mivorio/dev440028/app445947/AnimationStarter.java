/*
 * Starts an animation on a view when run, for example after being posted. The view is held weakly
 * so a pending run does not keep it alive. The run is skipped when the view has been collected,
 * the animation is null, or the view is GONE; an INVISIBLE view is still animated.
 */
package net.mivorio.dev440028.app445947;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference viewRef;
    private final Animation animation;

    public AnimationStarter(View targetView, Animation targetAnimation) {
        this.viewRef = new WeakReference(targetView);
        this.animation = targetAnimation;
    }

    @Override
    public final void run() {
        View targetView = (View) this.viewRef.get();
        Animation anim = this.animation;
        if (targetView == null || anim == null) {
            return;
        }
        if (targetView.getVisibility() == View.GONE) {
            return;
        }
        targetView.startAnimation(anim);
    }
}
