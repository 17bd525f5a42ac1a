/*
 * Contract for a keyframed property: it lists its keyframes, reports whether they are static and
 * builds an xc.d_2 animation.
 */
package app.animation;

import java.util.List;

public interface AnimatableValue {
    xc.d_2 createAnimation();

    List getKeyframes();

    boolean isStatic();
}
