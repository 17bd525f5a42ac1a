/*
 * Keyframe holder that picks its animation from the first keyframe: xc.n_2 when its c() is true,
 * otherwise xc.m_2.
 */
package app.animation;

import java.util.List;

public class KeyframeList implements AnimatableValue {
    public final List keyframes;

    public KeyframeList(List<Hc.a_2> list) {
        this.keyframes = list;
    }

    @Override
    public final xc.d_2 createAnimation() {
        // get(0) throws on an empty list.
        if (((Hc.a_2) this.keyframes.get(0)).c()) {
            return new xc.n_2(this.keyframes);
        }
        return new xc.m_2(this.keyframes);
    }

    @Override
    public final List getKeyframes() {
        return this.keyframes;
    }

    @Override
    public final boolean isStatic() {
        // Unlike in BaseKeyframes, an empty list is not static here.
        return this.keyframes.size() == 1 && ((Hc.a_2) this.keyframes.get(0)).c();
    }
}
