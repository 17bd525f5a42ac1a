/*
 * Kind 0 keyframe list whose animation is an s_2 over the same list.
 */
package app.animation;

import java.util.List;

import xc.s_2;

public class PathKeyframes extends BaseKeyframes {
    public PathKeyframes(List<Hc.a_2> list) {
        super(list, 0);
    }

    @Override
    public final xc.d_2 createAnimation() {
        return new s_2((List) data);
    }
}
