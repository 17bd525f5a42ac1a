/*
 * Wraps a line texture holding one two-row slot per distinct stroke style and tells the line
 * builder where each style sits in it. fromItems gathers the widest extent and the distinct styles
 * of a list of items, in first-seen order. fromIndexMap then renders the texture through
 * LineDrawable.createLineTexture and keeps its width, which getPhase later divides by. The other
 * getters return fixed values.
 */
package com.google.android.libraries.geo.mapcore.internal.legacy.vector.gl.drawable;

import com.google.android.libraries.geo.mapcore.renderer.RenderLayer2;
import com.google.android.libraries.geo.mapcore.renderer.TextureImage;
import com.google.android.libraries.navigation.internal.aei.IndexMap;
import com.google.android.libraries.navigation.internal.xd.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;

final class DashedLineDrawable extends LineDrawable {
    private final IndexMap indexMap;
    private final int textureSize;

    private DashedLineDrawable(RenderLayer2 renderLayer2, IndexMap indexMap2, int i) {
        super(renderLayer2);
        this.indexMap = indexMap2;
        this.textureSize = i;
    }

    @Override
    public final float getOffsetFactor(int i) {
        return 0.0f;
    }

    @Override
    public final float getPhase(StrokeStyle strokeStyle) {
        // A style that is not in the map fails the argument check.
        Preconditions.checkArgument(this.indexMap.containsKey(strokeStyle));
        int indexOf = this.indexMap.indexOf(strokeStyle);
        // The phase is the centre of the style's two-row slot over the stored width: index 2 with
        // width 64 gives 5/64.
        return ((((float) indexOf) + ((float) indexOf)) + 1.0f) / ((float) this.textureSize);
    }

    @Override
    public final float getStepSize(int i) {
        return 1.0f;
    }

    @Override
    public final float getStrokeWidth() {
        return 0.0f;
    }

    public static DashedLineDrawable fromItems(ArrayList<LineDrawItem> arrayList) {
        // Extent starts at 1, so an empty list still passes a minimum extent of 1, together with
        // an empty map.
        float f = 1.0f;
        Iterator<LineDrawItem> it = arrayList.iterator();
        while (true) {
            float f2 = f;
            if (!it.hasNext()) {
                IndexMap indexMap2 = new IndexMap();
                Iterator<LineDrawItem> it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    StrokeStyle key = it2.next().styleKey;
                    if (!indexMap2.containsKey(key)) {
                        // Each new style takes the next index, so indices run from 0 upward in
                        // first-seen order and match getPhase.
                        indexMap2.add(key, indexMap2.size);
                    }
                }
                return fromIndexMap(indexMap2, f2);
            }
            f = Math.max(f2, it.next().extent);
        }
    }

    public static DashedLineDrawable fromIndexMap(IndexMap indexMap2, float f) {
        // The true flag doubles the row count and paints with a 2-pixel stroke.
        RenderLayer2 createLineTexture = LineDrawable.createLineTexture(indexMap2, f, indexMap2.size, true);
        TextureImage image = createLineTexture.image;
        Preconditions.checkNotNull(image);
        return new DashedLineDrawable(createLineTexture, indexMap2, image.width);
    }
}
