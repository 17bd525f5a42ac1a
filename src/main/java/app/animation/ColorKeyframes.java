/*
 * Kind 0 keyframe list whose animation is an xc.g_2 over the same list.
 */
package app.animation;

import java.util.List;

public class ColorKeyframes extends BaseKeyframes {
    public ColorKeyframes(List<Hc.a_2> list) {
        super(list, 0);
    }

    @Override
    public final xc.d_2 createAnimation() {
        return new xc.g_2((List) data);
    }
}
