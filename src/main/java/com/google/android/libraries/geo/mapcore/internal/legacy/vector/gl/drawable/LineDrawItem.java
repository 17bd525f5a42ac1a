/*
 * Captures what the batcher and the drawables need from one polyline feature: its polylines and
 * shape, a stroke style built from the resolved style and a repeat count, its texture info, and
 * the full extent of its segments.
 */
package com.google.android.libraries.geo.mapcore.internal.legacy.vector.gl.drawable;

import com.google.android.libraries.geo.mapcore.api.model.Polyline;
import com.google.android.libraries.geo.mapcore.renderer.Point3;
import com.google.android.libraries.navigation.internal.abb.Shape2;
import com.google.android.libraries.navigation.internal.po.FeatureStyle;
import com.google.android.libraries.navigation.internal.po.LabelStyle;
import com.google.android.libraries.navigation.internal.po.PolylineFeature;

public final class LineDrawItem {
    public final float extent;
    public final Shape2 options;
    public final Polyline[] styleImages;
    public final StrokeStyle styleKey;
    public final Point3 textureInfo;

    public LineDrawItem(PolylineFeature polylineFeature, FeatureStyle featureStyle, Point3 point3, int i) {
        this.styleImages = polylineFeature.polylines;
        this.styleKey = new StrokeStyle(featureStyle, i);
        this.textureInfo = point3;
        StrokeStyle strokeStyle = this.styleKey;
        float f = 0.0f;
        for (LabelStyle labelStyle : strokeStyle.getSegments()) {
            // Extent is twice the farthest segment edge from the centre. Offset 0 with width 4
            // reaches 2 and offset -3 with width 2 reaches 4, giving 8; no segments give 0.
            float abs = Math.abs(labelStyle.offset) + (labelStyle.width / 2.0f);
            if (abs > f) {
                f = abs;
            }
        }
        this.extent = f + f;
        this.options = polylineFeature.shape;
    }
}
