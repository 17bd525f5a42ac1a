/*
 * Draws a filled circle centred on the canvas and a rounded square that overlaps its top, rotated
 * about the square's own centre. For example, take a 100 by 100 canvas with radius 32, stickWidth
 * 32 and shaft 28 pixels. The centre is (50, 50) and the square runs from (34, 14) to (66, 46).
 * The pivot y is 50 - 32 - 16 + 28 = 30, which is the square's centre.
 */
package app.jalbevik.state

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import app.ui.kit.CanvasDrawable

/**
 * Draws a filled circle with a rounded bar rotated by -45 degrees above it.
 */
internal class BadgeRenderer(context: Context) : CanvasDrawable {
    private val paint = Paint().apply {
        color = io.sentry.util.ContextHelpers.themeColor(2130968971, context)
        style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        val cx = canvas.width / 2f
        val cy = canvas.height / 2f
        val radius = io.sentry.vendor.Conversions.dpToPxFloat(16f)
        val shaft = io.sentry.vendor.Conversions.dpToPxFloat(14f)

        canvas.drawCircle(cx, cy, radius, paint)

        val stickWidth = io.sentry.vendor.Conversions.dpToPx(16)
        val cornerRadius = io.sentry.vendor.Conversions.dpToPxFloat(4f)
        val path = Path()
        // Half the width is taken with integer division
        path.addRoundRect(
            RectF(
                cx - (stickWidth / 2).toFloat(), cy - radius - stickWidth + shaft,
                cx + (stickWidth / 2).toFloat(), cy - radius + shaft
            ),
            cornerRadius, cornerRadius, Path.Direction.CW
        )

        // Save and restore keep the rotation from affecting later drawing on this canvas.
        canvas.save()
        canvas.rotate(-45f, cx, cy - radius - (stickWidth / 2).toFloat() + shaft)
        canvas.drawPath(path, paint)
        canvas.restore()
    }
}
