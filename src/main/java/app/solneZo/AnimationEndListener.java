/*
 * Adapts an Android Animator listener so that only the end of an animation runs the stored
 * callback. Cancel, repeat and start events are ignored.
 */
package app.solneZo;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final Function0 onEnd;

    public AnimationEndListener(Function0 function0) {
        this.onEnd = function0;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Function0 function0 = this.onEnd;
        // Android also calls onAnimationEnd after onAnimationCancel, so a cancelled animation
        // still runs the callback; onEnd must not be null.
        function0.invoke();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
