/*
 * Animator listener that passes each frame's progress to the indicator, which places its drawable
 * between the fixed start view and end view.
 */
package app.tabs;

import android.animation.ValueAnimator;
import android.view.View;

public final class IndicatorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SlidingTabIndicator indicator;
    public final View startView;
    public final View endView;

    public IndicatorAnimatorListener(SlidingTabIndicator indicator,
            View view,
            View view2) {
        this.indicator = indicator;
        startView = view;
        endView = view2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // getAnimatedFraction already has the animator's interpolator applied, so easing set on
        // the animator reaches the indicator.
        float animatedFraction = valueAnimator.getAnimatedFraction();
        indicator.updateIndicatorOffset(startView, endView, animatedFraction);
    }
}
