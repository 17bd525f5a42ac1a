/*
 * Combines separate x and y float keyframe sources. The animation is a q_2 built from each side's
 * own animation, and the whole is static only when both sides are.
 */
package app.animation;

import java.util.List;

import xc.q_2;

public class SplitDimensionKeyframes implements AnimatableValue {
    public final ColorKeyframes xAnimatable;
    public final ColorKeyframes yAnimatable;

    public SplitDimensionKeyframes(ColorKeyframes animatableFloatValue, ColorKeyframes animatableFloatValue2) {
        this.xAnimatable = animatableFloatValue;
        this.yAnimatable = animatableFloatValue2;
    }

    @Override
    public final xc.d_2 createAnimation() {
        return new q_2(this.xAnimatable.createAnimation(), this.yAnimatable.createAnimation());
    }

    @Override
    public final List getKeyframes() {
        // The keyframes live in the two parts, so callers read xAnimatable and yAnimatable
        // instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return this.xAnimatable.isStatic() && this.yAnimatable.isStatic();
    }
}
