/*
 * Turns a list of line items into triangle meshes of textured wide strips and wraps each mesh in a
 * GL renderable. buildLines first copies the items' non-null options shapes into a caller list and
 * derives one half-width from the largest item extent, the static scale and the zoom. It then
 * expands every polyline segment into a five-vertex quad plus joint triangles, starting a new
 * MeshBuilder whenever the next polyline would bring the running vertex count to 65536. Each
 * non-empty builder becomes a retained RenderBatch2 stored in batches and drawn by its own
 * GlRenderable, which is appended to the caller's output list. The two size methods later report
 * the batches' GPU bytes and a heap estimate computed from the kept items.
 */
package com.google.android.libraries.geo.mapcore.internal.legacy.vector.gl.drawable;

import com.google.android.libraries.geo.mapcore.api.model.IntPoint;
import com.google.android.libraries.geo.mapcore.api.model.Polyline;
import com.google.android.libraries.geo.mapcore.api.model.Vector2;
import com.google.android.libraries.geo.mapcore.internal.vector.gl.GeometryUtil;
import com.google.android.libraries.geo.mapcore.internal.vector.gl.MeshBuilder;
import com.google.android.libraries.geo.mapcore.renderer.LayerStyle;
import com.google.android.libraries.geo.mapcore.renderer.Point3;
import com.google.android.libraries.geo.mapcore.renderer.ProgramBinding;
import com.google.android.libraries.geo.mapcore.renderer.RenderBatch2;
import com.google.android.libraries.geo.mapcore.renderer.RenderLayer;
import com.google.android.libraries.geo.mapcore.renderer.RenderType;
import com.google.android.libraries.navigation.internal.abb.Shape2;
import com.google.android.libraries.navigation.internal.ow.RenderContext;
import com.google.android.libraries.navigation.internal.po.ColorValue;
import com.google.android.libraries.navigation.internal.po.RenderParams;
import com.google.android.libraries.navigation.internal.pv.GlRenderable;

import java.util.ArrayList;
import java.util.Iterator;

public final class LineDrawable2 implements CallbackHolder {
    /**
     * Retained batches created by buildLines, one per non-empty MeshBuilder; gpuSizeInBytes sums
     * their sizes.
     */
    public final ArrayList batches = new ArrayList(2);
    /**
     * Items the drawable was built from, kept only so heapSizeInBytes can estimate memory.
     */
    private final ArrayList lines;
    public final LineStyle style;
    /**
     * Process-wide multiplier applied to the largest item extent before rounding up; changing it
     * affects every later buildLines call.
     */
    public static float scale = 1.0f;

    private LineDrawable2(ArrayList lines, LineStyle lineStyle) {
        this.lines = lines;
        this.style = lineStyle;
    }

    /**
     * arrayList must hold LineDrawItem objects; results go to arrayList2 (one GlRenderable per
     * batch) and arrayList3 (each item's non-null options). A null renderContext selects the other
     * blend mode and skips registration and scheduling.
     */
    public static LineDrawable2 buildLines(GeometryUtil geometryUtil, RenderParams renderParams, RenderInput renderInput, ArrayList arrayList, LineStyle lineStyle, LayerStyle layerStyle, RenderContext renderContext, ProgramBinding programBinding, Point3 point3, ArrayList arrayList2, ArrayList arrayList3) {
        LineDrawable2 lineDrawable2 = new LineDrawable2(arrayList, lineStyle);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Shape2 shape2 = ((LineDrawItem) it.next()).options;
            if (shape2 != null) {
                arrayList3.add(shape2);
            }
        }
        // Zoom is clamped to at least 4, so the width factor below is at least 16.
        int zoom = Math.max(renderParams.zoom(), 4);
        Iterator it2 = arrayList.iterator();
        float f = 1.0f;
        while (it2.hasNext()) {
            f = Math.max(f, ((LineDrawItem) it2.next()).extent);
        }
        // Example: extents 0.5 and 2.5 with scale 1 give f = 2.5 and f2 = 3; at zoom 10, f3 = 3 *
        // 1024 = 3072, so each side of the centre line is offset by 1536.
        float f2 = (float) Math.ceil(f * scale);
        Iterator it3 = arrayList.iterator();
        float f3 = f2 * (1 << zoom);
        int i = 0;
        // Capacity estimate of 8 per point plus 6 per polyline, summed over all items; every
        // builder created below is given this same total.
        while (it3.hasNext()) {
            Polyline[] polylineArr = ((LineDrawItem) it3.next()).styleImages;
            for (Polyline polyline : polylineArr) {
                float geometryScale = GeometryUtil.scale;
                i += (polyline.pointCount() * 8) + 6;
            }
        }
        ArrayList arrayList4 = new ArrayList(2);
        // Builder flags differ only by whether zoom exceeds 6.
        int i2 = (renderParams.zoom() > 6 ? 1 : 2) | 80;
        geometryUtil.getClass();
        MeshBuilder b = MeshBuilder.create(i, i2, "line_group", true, false);
        arrayList4.add(b);
        int i4 = 0;
        int indexCount = 0;
        LineStyle currentStyle;
        while (true) {
            int size = arrayList.size();
            // currentStyle is the lineStyle passed in; after the loop it also supplies the texture
            // for every renderable.
            currentStyle = lineDrawable2.style;
            if (i4 >= size) {
                break;
            }
            LineDrawItem lineDrawItem = (LineDrawItem) arrayList.get(i4);
            for (Polyline polyline2 : lineDrawItem.styleImages) {
                // Each segment contributes five vertices; start a new mesh before 16-bit indices overflow.
                int e = (polyline2.pointCount() - 1) * 5;
                // Example: with 65000 vertices already counted, a 201-point polyline needs 1000
                // more, so it goes into a fresh builder and the count restarts at 1000.
                if (e + indexCount >= 65536) {
                    b = MeshBuilder.create(i, i2, "line_group", true, false);
                    arrayList4.add(b);
                    indexCount = 0;
                }
                indexCount += e;
                if (polyline2.pointCount() >= 2) {
                    // f4 is the half-width; vertices are offset by it on both sides of the centre
                    // line.
                    float f4 = f3 * 0.5f;
                    IntPoint intPoint = new IntPoint(0, 0);
                    float c = currentStyle.textureScale();
                    StrokeStyle strokeStyle = lineDrawItem.styleKey;
                    float d = currentStyle.textureOffset(strokeStyle);
                    // With more than one stroke, the v texture coordinate follows accumulated
                    // length along the polyline; otherwise every vertex uses the constant offset
                    // d.
                    int i12 = strokeStyle.strokeCount() > 1 ? 1 : 0;
                    if (polyline2.pointCount() - 1 > 0) {
                        int e2 = polyline2.pointCount();
                        int i14 = intPoint.x;
                        int i15 = intPoint.y;
                        if (e2 > 1) {
                            // i16 is the builder's vertex count before this polyline and the base
                            // for every triangle index added for it.
                            int i16 = b.vertexCount;
                            // Coordinates are taken relative to intPoint2, which is (0, 0) here,
                            // so the subtractions leave them unchanged.
                            IntPoint intPoint2 = new IntPoint(i14, i15);
                            int[] coords = polyline2.coords;
                            IntPoint intPoint3 = new IntPoint(coords[0], coords[1]);
                            IntPoint intPoint4 = new IntPoint();
                            IntPoint intPoint5 = new IntPoint();
                            IntPoint intPoint6 = new IntPoint();
                            IntPoint intPoint7 = new IntPoint();
                            IntPoint intPoint8 = new IntPoint();
                            IntPoint intPoint9 = new IntPoint();
                            IntPoint intPoint10 = new IntPoint();
                            IntPoint intPoint11 = new IntPoint();
                            IntPoint intPoint12 = new IntPoint();
                            IntPoint.subtract(intPoint3, intPoint2, intPoint3);
                            float f5 = 0.0f;
                            // Each pass emits the segment from intPoint3 (the previous point) to
                            // intPoint4 (the current point), then advances intPoint3.
                            for (int i17 = 1; i17 < e2; i17++) {
                                int i20 = i17 + i17;
                                intPoint4.set(coords[i20], coords[i20 + 1]);
                                IntPoint.subtract(intPoint4, intPoint2, intPoint4);
                                IntPoint.subtract(intPoint4, intPoint3, intPoint6);
                                int dx = intPoint6.x;
                                int dy = intPoint6.y;
                                float hypot = (float) Math.hypot(dx, dy);
                                // Half-width offset perpendicular to the segment.
                                if (hypot == 0.0f) {
                                    // A zero-length segment has no direction, so a horizontal
                                    // offset of the half-width is used instead.
                                    intPoint8.set((int) f4, 0);
                                } else {
                                    // (-dy, dx) is the segment turned by 90 degrees; scaling by f4
                                    // / hypot gives it length f4. For example, segment (3, 4) with
                                    // f4 = 10 gives (-8, 6).
                                    int nx = intPoint8.x = -dy;
                                    intPoint8.y = dx;
                                    Vector2 vector2 = new Vector2(nx, dx);
                                    Vector2.scale(vector2, f4 / hypot, vector2);
                                    intPoint8.set((int) vector2.x, (int) vector2.y);
                                }
                                float f7;
                                if (1 != i12) {
                                    f7 = d;
                                } else {
                                    f7 = f5;
                                }
                                // f5 accumulates segment length times textureScale, so each
                                // segment's v starts where the previous one ended.
                                f5 = hypot * c + f5;
                                float f8;
                                if (1 != i12) {
                                    f8 = d;
                                } else {
                                    f8 = f5;
                                }
                                IntPoint.subtract(intPoint3, intPoint8, intPoint9);
                                IntPoint.add(intPoint3, intPoint8, intPoint10);
                                IntPoint.subtract(intPoint4, intPoint8, intPoint11);
                                IntPoint.add(intPoint4, intPoint8, intPoint12);
                                // Vertex order per segment is start+offset (u 0), start-offset (u
                                // 1), end-offset (u 1), end+offset (u 0), end centre (u 0.5); the
                                // triangle and joint indices below depend on this order.
                                b.addVertex(intPoint10, 0.0f, f7);
                                b.addVertex(intPoint9, 1.0f, f7);
                                b.addVertex(intPoint11, 1.0f, f8);
                                b.addVertex(intPoint12, 0.0f, f8);
                                b.addVertex(intPoint4, 0.5f, f8);
                                intPoint3.copyFrom(intPoint4);
                            }
                            int i22 = e2 - 1;
                            // Triangles (0,1,2) and (0,2,3) of each five-vertex group cover the
                            // segment's quad; the centre vertex 4 is used only by joints.
                            for (int i23 = 0; i23 < i22; i23++) {
                                int i25 = i23 * 5 + i16;
                                int i27 = i25 + 2;
                                b.addTriangle(i25, i25 + 1, i27);
                                b.addTriangle(i25, i27, i25 + 3);
                            }
                            // Fill the gap on the outer side of each joint.
                            int i29 = 0;
                            int lastJoint;
                            while (true) {
                                lastJoint = e2 - 2;
                                if (i29 >= lastJoint) {
                                    break;
                                }
                                int i30 = i29 + i29;
                                intPoint3.set(coords[i30], coords[i30 + 1]);
                                intPoint4.set(coords[i30 + 2], coords[i30 + 3]);
                                intPoint5.set(coords[i30 + 4], coords[i30 + 5]);
                                IntPoint.subtract(intPoint4, intPoint3, intPoint6);
                                IntPoint.subtract(intPoint5, intPoint4, intPoint7);
                                Vector2 vector22 = new Vector2(intPoint6.x, intPoint6.y);
                                Vector2 vector23 = new Vector2(intPoint7.x, intPoint7.y);
                                float a3 = Vector2.cross(Vector2.ORIGIN, vector22, vector23);
                                int i34 = (i29 * 5) + i16;
                                int i35 = i34 + 4;
                                int i36 = i34 + 5;
                                // The cross-product sign picks the side of the turn. With i16 = 0
                                // and three points, a positive value adds triangle (2, 6, 4),
                                // joining segment 0's end-offset corner, segment 1's start-offset
                                // corner and the centre; otherwise it adds (3, 4, 5) on the
                                // opposite side.
                                if (a3 > 0.0f) {
                                    b.addTriangle(i34 + 2, i34 + 6, i35);
                                } else {
                                    b.addTriangle(i34 + 3, i35, i36);
                                }
                                i29++;
                            }
                            // Closed polylines also get a joint between the last and the first segment.
                            int i37 = e2 + e2;
                            int firstX = coords[0];
                            int lastX = coords[i37 - 2];
                            // The loop above covers only the e2 - 2 interior joints. A wrap-around
                            // joint built from the second-to-last, first and second points is
                            // added only when the first and last coordinates are equal.
                            if (firstX == lastX) {
                                int firstY = coords[1];
                                i37--;
                                int lastY = coords[i37];
                                if (firstY == lastY) {
                                    intPoint3.set(coords[i37 - 3], coords[i37 - 2]);
                                    intPoint4.set(coords[0], coords[1]);
                                    intPoint5.set(coords[2], coords[3]);
                                    IntPoint.subtract(intPoint4, intPoint3, intPoint6);
                                    IntPoint.subtract(intPoint5, intPoint4, intPoint7);
                                    Vector2 vector24 = new Vector2(intPoint6.x, intPoint6.y);
                                    Vector2 vector25 = new Vector2(intPoint7.x, intPoint7.y);
                                    float a4 = Vector2.cross(Vector2.ORIGIN, vector24, vector25);
                                    // i38 is the base of the last segment's group, which is linked
                                    // to the first group's start corners at i16 or i16 + 1.
                                    int i38 = lastJoint * 5 + i16;
                                    if (a4 > 0.0f) {
                                        b.addTriangle(i38 + 2, i16 + 1, i38 + 4);
                                    } else {
                                        b.addTriangle(i38 + 3, i38 + 4, i16);
                                    }
                                }
                            }
                            // Called once per polyline that emitted vertices, after all of its
                            // triangles.
                            b.finishLine();
                        }
                    }
                }
            }
            i4++;
        }
        // i39 totals the vertices of all builders; builders with no vertices produce no batch.
        int size = arrayList4.size();
        int i39 = 0;
        for (int i40 = 0; i40 < size; i40++) {
            MeshBuilder meshBuilder = (MeshBuilder) arrayList4.get(i40);
            int i41 = meshBuilder.vertexCount;
            if (i41 > 0) {
                i39 += i41;
                RenderBatch2 c2 = meshBuilder.build(4);
                c2.setRetained(true);
                lineDrawable2.batches.add(c2);
            }
        }
        if (i39 != 0) {
            // z2 is false only for the transit and indoor-line layers and is passed to every
            // GlRenderable.
            boolean z2 = layerStyle != RenderLayer.TRANSIT && layerStyle != RenderType.INDOOR_LINES;
            int size2 = lineDrawable2.batches.size();
            for (int i42 = 0; i42 < size2; i42++) {
                ColorValue colorValue = renderParams.colorValue;
                RenderBatch2 renderBatch2 = (RenderBatch2) lineDrawable2.batches.get(i42);
                GlRenderable glRenderable = new GlRenderable(layerStyle, colorValue, renderInput.renderTarget, point3, z2);
                int i43 = renderBatch2.vertexCount;
                String.valueOf(colorValue);
                glRenderable.setBatch(renderBatch2);
                glRenderable.setTexture(0, currentStyle.texture);
                glRenderable.setDepthTest(false);
                // Without a render context a different source blend factor is used and nothing is
                // registered. With one, each renderable is registered and given the context's fade
                // state, programBinding is added once per batch, and a render is scheduled and
                // requested.
                if (renderContext == null) {
                    glRenderable.setBlendFunc(1, 771);
                } else {
                    glRenderable.setBlendFunc(770, 771);
                    renderContext.register(glRenderable);
                    glRenderable.setFadeState(renderContext.fadeState);
                    renderContext.programBindings.add(programBinding);
                    renderContext.scheduler.schedule(renderContext);
                    renderContext.scheduler.requestRender();
                }
                glRenderable.setProgram(programBinding);
                arrayList2.add(glRenderable);
            }
        }
        // Every builder, empty or not, is released, and only after all batches have been built
        // from them.
        int size3 = arrayList4.size();
        for (int i3 = 0; i3 < size3; i3++) {
            ((MeshBuilder) arrayList4.get(i3)).release();
        }
        return lineDrawable2;
    }

    @Override
    public final int gpuSizeInBytes() {
        // Returns 0 when buildLines produced no vertices, since batches is then empty.
        int i = 0;
        int size = this.batches.size();
        for (int i2 = 0; i2 < size; i2++) {
            i += ((RenderBatch2) this.batches.get(i2)).sizeInBytes;
        }
        return i;
    }

    @Override
    public final int heapSizeInBytes() {
        // Fixed estimate: 608, plus per item 208, plus per polyline 4 bytes per coordinate and
        // 160, plus 24 per stroke. One item with a single 3-point polyline and one stroke gives
        // 608 + 208 + 24 + 160 + 24 = 1024.
        int i = 608;
        Iterator it = this.lines.iterator();
        while (it.hasNext()) {
            LineDrawItem next = (LineDrawItem) it.next();
            int i2 = 208;
            for (Polyline polyline : next.styleImages) {
                i2 += (polyline.coords.length * 4) + 160;
            }
            i = i + i2 + (next.styleKey.strokes().length * 2 * 12);
        }
        return i;
    }
}
