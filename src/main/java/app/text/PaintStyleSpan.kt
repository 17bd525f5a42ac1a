/*
 * Applies a PaintStyle to the TextPaint used for spanned text. A fill style only switches the
 * paint to filling. A stroke style switches it to stroking and copies the width, miter limit,
 * join, cap and path effect. As an UpdateAppearance it changes how the text is drawn, not its
 * metrics.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.graphics.LineCap
import app.graphics.LineJoin
import app.graphics.PathEffectWrapper
import app.drawstyle.FillStyle
import app.drawstyle.PaintStyle
import app.drawstyle.StrokeStyle

class PaintStyleSpan(val style: PaintStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        tp ?: return

        // Any other PaintStyle leaves the paint unchanged.
        when (style) {
            FillStyle -> {
                tp.style = Paint.Style.FILL
            }
            is StrokeStyle -> {
                tp.style = Paint.Style.STROKE
                tp.strokeWidth = style.width
                tp.strokeMiter = style.miter
                // Unlisted joins fall back to miter, and unlisted caps fall back to butt.
                tp.strokeJoin = when (style.join) {
                    LineJoin.Miter -> Paint.Join.MITER
                    LineJoin.Round -> Paint.Join.ROUND
                    LineJoin.Bevel -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                tp.strokeCap = when (style.cap) {
                    LineCap.Butt -> Paint.Cap.BUTT
                    LineCap.Round -> Paint.Cap.ROUND
                    LineCap.Square -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // A null path effect clears any effect already set on the paint.
                tp.pathEffect = (style.pathEffect as PathEffectWrapper?)?.effect
            }
        }
    }
}
