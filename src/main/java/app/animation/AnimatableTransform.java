/*
 * Groups the keyframe sources of a layer transform into one holder: anchor, position, scale,
 * rotation, skew, skew angle, opacity, and start and end opacity. The no-argument constructor
 * leaves every part null.
 */
package app.animation;

import uc.v_2;

import Bc.c_2;

public class AnimatableTransform implements c_2 {
    public final KeyframeList anchor;
    /**
     * Every constructor sets this to false, and nothing in this class changes it.
     */
    public boolean isSet;
    public final ColorKeyframes opacityAnimatable;
    public final AnimatableValue positionAnimatable;
    public final ColorKeyframes rotationAnimatable;
    public final SingleKeyframes scaleAnimatable;
    public final ColorKeyframes skewAngleAnimatable;
    public final ScaleKeyframes skewAnimatable;
    public final ColorKeyframes startOpacityAnimatable;
    public final ColorKeyframes endOpacityAnimatable;

    public AnimatableTransform() {
        // Every part is null, so readers must check each field before use.
        this((KeyframeList) null, (AnimatableValue) null, (SingleKeyframes) null, (ColorKeyframes) null, (ScaleKeyframes) null, (ColorKeyframes) null, (ColorKeyframes) null, (ColorKeyframes) null, (ColorKeyframes) null);
    }

    /**
     * Arguments map by position, not by parameter name: the fourth is rotation, the fifth skew,
     * the sixth skew angle, the seventh opacity, and the last two start and end opacity.
     */
    public AnimatableTransform(KeyframeList animatablePathValue, AnimatableValue animatableValue, SingleKeyframes animatableScaleValue, ColorKeyframes animatableFloatValue, ScaleKeyframes animatableIntegerValue, ColorKeyframes animatableFloatValue2, ColorKeyframes animatableFloatValue3, ColorKeyframes animatableFloatValue4, ColorKeyframes animatableFloatValue5) {
        this.isSet = false;
        this.anchor = animatablePathValue;
        this.positionAnimatable = animatableValue;
        this.scaleAnimatable = animatableScaleValue;
        this.rotationAnimatable = animatableFloatValue;
        this.skewAnimatable = animatableIntegerValue;
        this.skewAngleAnimatable = animatableFloatValue2;
        this.opacityAnimatable = animatableFloatValue3;
        this.startOpacityAnimatable = animatableFloatValue4;
        this.endOpacityAnimatable = animatableFloatValue5;
    }

    @Override
    public final wc.d_2 a(v_2 drawable, uc.i_2 composition, Cc.b_2 layer) {
        return null;
    }
}
