/*
 * The constructor rewrites, in place, each keyframe whose start and end Bc.d_2 values have
 * different numbers of stop positions, so both sides share one merged set of positions. The
 * animation is an xc.h_2 built over the resulting list.
 */
package app.animation;

import java.util.Arrays;
import java.util.List;

public class GradientColorKeyframes extends BaseKeyframes {
    public GradientColorKeyframes(List<Hc.a_2> list) {
        super(list, 0);
        // Give start and end values the same stop positions when their counts differ.
        int i = 0;
        // The constructor writes back through list.set, so the caller's list must be modifiable.
        while (i < list.size()) {
            Hc.a_2 keyframe;
            float f;
            int i2 = i + 1;
            keyframe = (Hc.a_2) list.get(i);
            Bc.d_2 first = (Bc.d_2) keyframe.b;
            Bc.d_2 second = (Bc.d_2) keyframe.c;
            if (!(first == null || second == null)) {
                float[] position1 = first.a;
                if (position1.length != second.a.length) {
                    int fullLength = position1.length + second.a.length;
                    float[] newPositions = new float[fullLength];
                    System.arraycopy(position1, 0, newPositions, 0, position1.length);
                    System.arraycopy(second.a, 0, newPositions, position1.length, second.a.length);
                    // Example: positions {0, 0.5, 1} and {0, 1} sort into {0, 0, 0.5, 1, 1}.
                    Arrays.sort(newPositions);
                    f = Float.NaN;
                    int uniquePositionCount = 0;
                    // Moves each distinct value to the front. Because f starts as NaN, which
                    // equals nothing, the first value is always kept; the example above gives {0,
                    // 0.5, 1} with a count of 3.
                    for (int j = 0; j < fullLength; j++) {
                        float position = newPositions[j];
                        if (position != f) {
                            f = newPositions[j];
                            newPositions[uniquePositionCount] = position;
                            uniquePositionCount++;
                        }
                    }
                    float[] uniquePositions = Arrays.copyOfRange(newPositions, 0, uniquePositionCount);
                    // Both sides are rebuilt with b() on the shared positions. A keyframe with a
                    // null side, or with equal counts, is set back unchanged.
                    keyframe = new Hc.a_2(first.b(uniquePositions), second.b(uniquePositions));
                }
            }
            list.set(i, keyframe);
            i = i2;
        }
    }

    @Override
    public final xc.d_2 createAnimation() {
        return new xc.h_2((List) data);
    }
}
