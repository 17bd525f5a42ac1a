/*
 * Kind 0 keyframe list animated by o_2; one constructor wraps a single Hc.d_2 value in a
 * one-element list.
 */
package app.animation;

import java.util.Collections;
import java.util.List;

import xc.o_2;

public class SingleKeyframes extends BaseKeyframes {
    public SingleKeyframes(Hc.d_2 pair2) {
        // singletonList cannot be changed in place.
        super(Collections.singletonList(new Hc.a_2(pair2)), 0);
    }

    public SingleKeyframes(List<Hc.a_2> list) {
        super(list, 0);
    }

    @Override
    public final xc.d_2 createAnimation() {
        return new o_2((List) data);
    }
}
