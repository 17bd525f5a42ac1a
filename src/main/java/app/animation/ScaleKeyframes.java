/*
 * Kind 0 keyframe list whose animation is an xc.i_2 over the same list.
 */
package app.animation;

import java.util.List;

public class ScaleKeyframes extends BaseKeyframes {
    public ScaleKeyframes(List<Hc.a_2> list) {
        super(list, 0);
    }

    @Override
    public final xc.d_2 createAnimation() {
        return new xc.i_2((List) data);
    }
}
