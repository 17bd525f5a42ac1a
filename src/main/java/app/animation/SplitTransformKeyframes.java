/*
 * Plain holder for position, scale, rotation and opacity keyframe sources.
 */
package app.animation;

public class SplitTransformKeyframes {
    public final IntegerKeyframes position;
    public final ColorKeyframes rotation;
    public final IntegerKeyframes scale;
    public final ColorKeyframes opacity;

    /**
     * The argument order differs from the field order: the second argument is scale and the third
     * is rotation.
     */
    public SplitTransformKeyframes(IntegerKeyframes animatablePathValue, IntegerKeyframes animatableScaleValue, ColorKeyframes animatableFloatValue, ColorKeyframes animatableFloatValue2) {
        this.position = animatablePathValue;
        this.scale = animatableScaleValue;
        this.rotation = animatableFloatValue;
        this.opacity = animatableFloatValue2;
    }
}
