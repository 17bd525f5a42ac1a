/*
 * Base for line drawables that each own a texture and report per-style phase, step, offset and
 * stroke width to the line builder. createLineTexture paints every style entry of a style source
 * into one bitmap. The bitmap's width covers the given extent, and its height is the requested row
 * count, doubled when the flag is set. It then wraps the bitmap in a RenderLayer2 whose name
 * depends on that flag.
 */
package com.google.android.libraries.geo.mapcore.internal.legacy.vector.gl.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.android.libraries.geo.mapcore.renderer.RenderLayer2;
import com.google.android.libraries.geo.mapcore.renderer.TextureImage;
import com.google.android.libraries.navigation.internal.aei.StyleEntry;
import com.google.android.libraries.navigation.internal.aei.StyleSource;
import com.google.android.libraries.navigation.internal.id.ColorPacker;
import com.google.android.libraries.navigation.internal.po.LabelStyle;

import java.util.Iterator;

abstract class LineDrawable {
    public final RenderLayer2 texture;

    public abstract float getOffsetFactor(int i);

    public abstract float getPhase(StrokeStyle strokeStyle);

    public abstract float getStepSize(int i);

    public abstract float getStrokeWidth();

    public LineDrawable(RenderLayer2 renderLayer2) {
        this.texture = renderLayer2;
    }

    public static RenderLayer2 createLineTexture(StyleSource styleSource, float f, int i, boolean z) {
        int repeatCount;
        // Width comes from the extent times LineDrawable2.scale, rounded up with Math.ceil,
        // widened by 4/3 and passed through ColorPacker.roundUp with 8. f2 is the ratio of that
        // bitmap width to the unrounded value and scales segment offsets and widths into pixels.
        float ceilf = ((float) Math.ceil((double) (LineDrawable2.scale * f))) * 1.3333334f;
        int roundUp = ColorPacker.roundUp((int) ceilf, 8);
        int roundUp2 = ColorPacker.roundUp(i, 1);
        float f2 = ((float) roundUp) / ceilf;
        Bitmap createBitmap = Bitmap.createBitmap(roundUp, true != z ? roundUp2 : roundUp2 + roundUp2, Bitmap.Config.ARGB_8888);
        // Starts fully transparent, so only the painted segments show.
        createBitmap.eraseColor(0);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(true != z ? 1.0f : 2.0f);
        paint.setAntiAlias(true);
        float width = (float) createBitmap.getWidth();
        Iterator iterator = styleSource.entries().fastIterator();
        while (iterator.hasNext()) {
            StyleEntry styleEntry = (StyleEntry) iterator.next();
            int count = styleEntry.count();
            LabelStyle[] segments = ((LineStyleKey) styleEntry.getKey()).getSegments();
            repeatCount = ((LineStyleKey) styleEntry.getKey()).getRepeatCount();
            float height = (float) canvas.getHeight();
            float f3 = (float) count;
            float f4 = (float) repeatCount;
            for (LabelStyle labelStyle : segments) {
                float f5 = labelStyle.offset;
                float f6 = labelStyle.width;
                int i2 = labelStyle.color;
                int[] iArr = labelStyle.dashes;
                paint.setColor(i2);
                // Each segment covers a column centred on the bitmap midline, shifted left by its
                // offset and as wide as its width, both scaled by f2.
                float f7 = ((width * 0.5f) - (f5 * f2)) - ((0.5f * f6) * f2);
                float f8 = (f6 * f2 * 0.5f) + ((width * 0.5f) - (f5 * f2));
                if (iArr.length == 0) {
                    float f9 = f7;
                    float f10 = f8;
                    // A style with repeat count 1 draws one horizontal line at y = 2*count+1; any
                    // other repeat count fills the column over the full bitmap height.
                    if (repeatCount == 1) {
                        canvas.drawLine(f9, f3 + f3 + 1.0f, f10, f3 + f3 + 1.0f, paint);
                    } else {
                        canvas.drawRect(f9, 0.0f, f10, (float) canvas.getHeight(), paint);
                    }
                } else {
                    // Each segment starts at the entry's row; the dash pattern is repeated
                    // (twice per pass for odd lengths) until it covers the repeat count.
                    float top = f3;
                    boolean z2 = true;
                    int covered = 0;
                    while (covered < repeatCount) {
                        for (int i3 = 0; i3 < (iArr.length & 1) + 1; i3++) {
                            for (int i4 : iArr) {
                                // Each dash unit maps to height/repeatCount pixels, so with height
                                // 64, repeat 16 and dash 4 the dash spans 16 pixels. Dashes
                                // alternate on and off, starting with on.
                                float f11 = ((((height / f4) * 16.0f) * ((float) i4)) / 16.0f) + top;
                                if (z2) {
                                    canvas.drawRect(f7, top, f8, f11, paint);
                                }
                                z2 = !z2;
                                covered += i4;
                                top = f11;
                            }
                        }
                    }
                }
            }
        }
        return new RenderLayer2(true != z ? "dashed_line_group" : "solid_line_group", new TextureImage(createBitmap, true), 3, 4);
    }
}
