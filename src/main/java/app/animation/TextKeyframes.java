/*
 * Kind 0 keyframe list whose animation is a p_2 over the same list.
 */
package app.animation;

import java.util.List;

import xc.p_2;

public class TextKeyframes extends BaseKeyframes {
    public TextKeyframes(List<Hc.a_2> list) {
        super(list, 0);
    }

    @Override
    public final xc.d_2 createAnimation() {
        return new p_2((List) data);
    }
}
