/*
 * Drawable for repeated line styles. create renders a texture from one item's style and derives a
 * stroke width from its repeat count and the zoom level.
 */
package com.google.android.libraries.geo.mapcore.internal.legacy.vector.gl.drawable;

import com.google.android.libraries.geo.mapcore.renderer.RenderLayer2;
import com.google.android.libraries.navigation.internal.aei.LineTemplate;
import com.google.android.libraries.navigation.internal.aei.LineTemplates;
import com.google.android.libraries.navigation.internal.aei.StrokeStyleSource;
import com.google.android.libraries.navigation.internal.po.RenderParams;

final class SolidLineDrawable extends LineDrawable {
    private final float strokeWidth;

    public SolidLineDrawable(RenderLayer2 renderLayer2, float f) {
        super(renderLayer2);
        this.strokeWidth = f;
    }

    @Override
    public final float getOffsetFactor(int i) {
        // Step size is 0.75*i+1, and the offset factor is half of 1 minus the step: i = 4 gives a
        // step of 4 and an offset of -1.5.
        return (1.0f - getStepSize(i)) * 0.5f;
    }

    @Override
    public final float getPhase(StrokeStyle strokeStyle) {
        return 0.0f;
    }

    @Override
    public final float getStepSize(int i) {
        return (((float) i) / 1.3333334f) + 1.0f;
    }

    @Override
    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public static SolidLineDrawable create(LineDrawItem lineDrawItem, RenderParams renderParams) {
        float max = Math.max(lineDrawItem.extent, 1.0f);
        StrokeStyle strokeStyle = lineDrawItem.styleKey;
        // Texture rows are repeatCount/16, doubled, so a repeat count of 64 gives 8 rows. The
        // stroke width for repeat 64 at zoom 10 is 32/262144, and zoom levels under 4 count as 4.
        int rows = strokeStyle.getRepeatCount() / 16;
        LineTemplate template = LineTemplates.DEFAULT;
        return new SolidLineDrawable(LineDrawable.createLineTexture(new StrokeStyleSource(strokeStyle), max, rows + rows, false), 2048.0f / ((float) strokeStyle.getRepeatCount()) / ((float) (256 << Math.max(renderParams.getZoomLevel(), 4))));
    }
}
