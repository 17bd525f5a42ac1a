/*
 * Circle drawable with a line of text centered on it. CircleDrawable paints the background, and
 * then draw sizes the text as textSizeRatio of the bounds height and centers it both ways. The
 * colors default to theme values, and bold switches to the default bold typeface.
 */
package app.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import androidx.annotation.ColorInt
import app.ui.kit.CircleDrawable
import bike.cowboy.app.R
import io.sentry.util.ContextHelpers

class TextDrawable(
    context: Context,
    val text: String,
    @ColorInt color: Int = ContextHelpers.themeColor(R.attr.colorPrimaryContainer, context),
    @ColorInt textColor: Int = androidx.core.content.ContextCompat.getColor(context, R.color.fg_primary),
    bold: Boolean = false,
    val textSizeRatio: Double = 0.32,
) : CircleDrawable(color) {
    val paint2 =
        android.graphics.Paint().apply {
            textAlign =
                android.graphics.Paint.Align.CENTER
            setColor(textColor)

            if (bold) {
                typeface =
                    android.graphics.Typeface.create(
                        android.graphics.Typeface.DEFAULT,
                        android.graphics.Typeface.BOLD,
                    )
            }
        }

    /**
     * Color filter and alpha calls are ignored, and the drawable always reports translucent
     * opacity.
     */
    override fun setColorFilter(p0: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(p0: Int) {}

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val height = bounds.height()
        // With the default ratio, bounds 100 px tall give a text size of 32 px.
        paint2.textSize = (height * textSizeRatio).toFloat()

        val x = (bounds.width() / 2).toFloat()
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs are vertically centered.
        val y =
            (bounds.height() / 2).toFloat() -
                ((paint2.descent() + paint2.ascent()) / 2)

        canvas.drawText(text, x, y, paint2)
    }
}
