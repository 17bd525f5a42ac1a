/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no package
 * registry here serves. It holds only the classes and members the app calls, and draws plainly.
 */
package com.github.mikephil.charting.animation;

/** Easing curves for chart animations. */
public final class Easing {

    /** Maps the elapsed fraction of an animation to its progress. */
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = input -> {
        float t = input * 2f;
        if (t < 1f) return 0.5f * t * t;
        t -= 1f;
        return -0.5f * (t * (t - 2f) - 1f);
    };

    private Easing() {
    }
}
