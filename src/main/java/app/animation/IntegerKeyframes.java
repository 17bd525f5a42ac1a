/*
 * Kind 0 keyframe list whose animation is an xc.e_2 over the same list.
 */
package app.animation;

import java.util.List;

public class IntegerKeyframes extends BaseKeyframes {
    public IntegerKeyframes(List<Hc.a_2> list) {
        super(list, 0);
    }

    @Override
    public final xc.d_2 createAnimation() {
        return new xc.e_2((List) data);
    }
}
