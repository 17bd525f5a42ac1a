/*
 * Turns a run of consecutive point features from a FeatureIterator into one vertex batch drawn by
 * one GlRenderable. createPointDrawable reads features while the next one is a PointFeature and
 * writes three 4-int vertices for each into a per-thread IntBuffer. It then builds the batch from
 * that buffer and adds the renderable to the caller's list. Before returning, the shared buffer is
 * cleared and shrunk if oversized, so the next call on the same thread can reuse it. The drawable
 * itself keeps only the batch's GPU size.
 */
package com.google.android.libraries.geo.mapcore.internal.legacy.vector.gl.drawable;

import com.google.android.libraries.geo.mapcore.renderer.LayerStyle;
import com.google.android.libraries.geo.mapcore.renderer.Point3;
import com.google.android.libraries.geo.mapcore.renderer.ProgramBinding;
import com.google.android.libraries.geo.mapcore.renderer.RenderBatch2;
import com.google.android.libraries.geo.mapcore.renderer.Renderable;
import com.google.android.libraries.navigation.internal.aeg.IntArrays;
import com.google.android.libraries.navigation.internal.aeg.IntBuffer;
import com.google.android.libraries.navigation.internal.id.ColorPacker;
import com.google.android.libraries.navigation.internal.po.ColorValue;
import com.google.android.libraries.navigation.internal.po.Feature;
import com.google.android.libraries.navigation.internal.po.FeatureIterator;
import com.google.android.libraries.navigation.internal.po.FeatureStyle;
import com.google.android.libraries.navigation.internal.po.LabelStyle;
import com.google.android.libraries.navigation.internal.po.PointFeature;
import com.google.android.libraries.navigation.internal.po.RenderParams;
import com.google.android.libraries.navigation.internal.po.Tile;
import com.google.android.libraries.navigation.internal.pv.GlRenderable;
import com.google.android.libraries.navigation.internal.pv.PointList;
import com.google.android.libraries.navigation.internal.pv.PolylineHolder;
import com.google.android.libraries.navigation.internal.pv.RenderState;
import com.google.android.libraries.navigation.internal.qr.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public final class PointDrawable implements CallbackHolder {
    /**
     * One scratch buffer per thread, reused across calls made on that thread.
     */
    private static final ThreadLocal intBuffers = new IntArrayThreadLocal();
    private int gpuSize;

    @Override
    public final int gpuSizeInBytes() {
        return this.gpuSize;
    }

    @Override
    public final int heapSizeInBytes() {
        // Constant heap estimate, independent of the number of points.
        return 112;
    }

    /**
     * Stops at the first feature that is not a PointFeature and leaves it unconsumed for the
     * caller. If no point features are read, the batch is empty and the origin is (0, 0, 0).
     */
    public static PointDrawable createPointDrawable(RenderParams params, RenderInput renderInput, FeatureIterator featureIterator, LayerStyle layerStyle, ProgramBinding programBinding, StyleSet styleSet, ArrayList arrayList) {
        IntBuffer intBuffer = (IntBuffer) intBuffers.get();
        PointDrawable pointDrawable = new PointDrawable();
        pointDrawable.gpuSize = 0;
        ColorValue colorValue = params.colorValue;
        PolylineHolder polylineHolder = new PolylineHolder(colorValue);
        Feature feature = null;
        while (featureIterator.hasNext()) {
            Feature b2 = featureIterator.peek();
            if (!(b2 instanceof PointFeature)) {
                break;
            }
            PointFeature pointFeature = (PointFeature) b2;
            if (feature == null) {
                feature = b2;
            }
            // size and level are scaled by 4 before narrowing; level * 4 becomes the byte that
            // selects the style, e.g. level 2.5 gives 10.
            float f = pointFeature.size * 4.0f;
            float f2 = pointFeature.level * 4.0f;
            Tile tile = styleSet.styles.tileFor(pointFeature.styleId);
            byte level = (byte) (int) f2;
            FeatureStyle featureStyle = tile.styleAt(level);
            LabelStyle labelStyle = featureStyle.labelStyle;
            int i;
            float f3;
            if (labelStyle != null) {
                float width = labelStyle.width;
                i = ColorUtil.toRgba(labelStyle.color);
                // Label width is capped at 127.5 so that doubling it below stays within 255.
                f3 = Math.min(127.5f, width);
            } else {
                f3 = 0.0f;
                i = 0;
            }
            int sizeValue = (int) f;
            float pointSize = featureStyle.pointSize;
            // pointSize is doubled and clamped to 255, width is doubled, and both are packed with
            // the size and level bytes into one int.
            int h = ColorPacker.pack(Math.min(255, (int) (pointSize + pointSize)), (int) (f3 + f3), (byte) sizeValue, level);
            int h2 = ColorPacker.pack(0, 0, 128, 0);
            int h3 = ColorPacker.pack(0, 0, 0, 128);
            int[] elements = intBuffer.elements;
            // Guarantees a backing array of at least 12 entries before the twelve adds below.
            if (elements.length < 12) {
                intBuffer.elements = IntArrays.ensureCapacity(elements, 12, intBuffer.size);
            }
            int x = pointFeature.x;
            int y = pointFeature.y;
            int a2 = ColorUtil.toRgba(featureStyle.color);
            // Packs y into the high and x into the low 16 bits.
            int i2 = y << 16 | (char) x;
            // Three vertices per feature, each made of position, fill color, label color and
            // attributes; the second and third differ only by the h2 and h3 bits ORed in.
            intBuffer.add(i2);
            intBuffer.add(a2);
            intBuffer.add(i);
            intBuffer.add(h);
            intBuffer.add(i2);
            intBuffer.add(a2);
            intBuffer.add(i);
            intBuffer.add(h2 | h);
            intBuffer.add(i2);
            intBuffer.add(a2);
            intBuffer.add(i);
            intBuffer.add(h | h3);
            featureIterator.next();
        }
        // The renderable origin comes from the first point feature and its style level.
        Point3 i3 = feature == null ? new Point3(0, 0, 0) : GlRenderable.originFor(feature, styleSet.styles.levelFor(feature));
        Renderable renderable = new GlRenderable(layerStyle, colorValue, renderInput.renderTarget, i3, false);
        renderable.setProgram(programBinding);
        renderable.setBlendFunc(770, 771);
        // intBuffer.size / 4 is the vertex count, three per consumed feature.
        RenderBatch2 renderBatch2 = new RenderBatch2("client_point", intBuffer.toIntArray(), intBuffer.size / 4, 482, 4, 16);
        pointDrawable.gpuSize = renderBatch2.sizeInBytes;
        renderable.setBatch(renderBatch2);
        List items = polylineHolder.items;
        PointList pointList = new PointList(items);
        renderable.renderState = new RenderState(true, false, pointList);
        arrayList.add(renderable);
        // Clearing lets the next call on this thread start from an empty buffer.
        intBuffer.clear();
        // Shrink the shared buffer back once it has grown beyond 16384 entries.
        int[] elements = intBuffer.elements;
        int length = elements.length;
        if (length > 16384) {
            int size = intBuffer.size;
            if (size != length) {
                int[] trimmed = new int[Math.max(16384, size)];
                System.arraycopy(elements, 0, trimmed, 0, size);
                intBuffer.elements = trimmed;
            }
        }
        return pointDrawable;
    }
}
