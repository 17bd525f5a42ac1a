/*
 * Draws a compass dial centered in the canvas: a thick outer ring, 360 radial ticks just inside
 * it, and two faint concentric rings at one third and two thirds of the radius. The three paints
 * are built once from the context's theme colors. draw derives every position and length from the
 * canvas size on each call.
 */
package app.jalbevik.state

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import app.ui.kit.CanvasDrawable
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import kotlin.math.cos
import kotlin.math.sin

class CompassRoseDrawable(context: Context) : CanvasDrawable {

    private val outerRingPaint = Paint().apply {
        color = ContextHelpers.themeColor(2130968890, context)
        style = Paint.Style.STROKE
        strokeWidth = Conversions.dpToPxFloat(16f)
        isAntiAlias = true
    }

    private val tickPaint = Paint().apply {
        color = ContextHelpers.themeColor(2130968861, context)
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = Conversions.dpToPxFloat(1f)
    }

    private val centerRingPaint = Paint().apply {
        color = Conversions.withAlpha(0.1f, ContextHelpers.themeColor(2130968971, context))
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = Conversions.dpToPxFloat(1f)
    }

    override fun draw(canvas: Canvas) {
        val cx = canvas.width / 2f
        val cy = canvas.height / 2f
        // Taking the smaller half-dimension keeps the dial inside a non-square canvas; for
        // example, 400x300 px gives a radius of 150.
        val radius = minOf(cx, cy)

        // A stroke is centered on its path, so this 16 dp ring spans from radius minus 16 dp out
        // to the dial edge.
        canvas.drawCircle(cx, cy, radius - Conversions.dpToPxFloat(8f), outerRingPaint)
        // One tick per degree, every fifth one longer
        repeat(360) { degrees ->
            val rad = Math.toRadians(degrees.toDouble())
            val isMajor = degrees % 5 == 0
            val length = if (isMajor) Conversions.dpToPxFloat(8f) else Conversions.dpToPxFloat(4f)
            // Both kinds start at radius minus 13 dp (5+8 and 9+4), so major ticks reach further
            // out toward the ring. Angle 0 is at the top and grows clockwise because y is
            // subtracted.
            val tickRadius = radius - Conversions.dpToPxFloat(if (isMajor) 5f else 9f)
            val baseX = cx + tickRadius * sin(rad)
            val baseY = cy - tickRadius * cos(rad)
            canvas.drawLine(
                (baseX - length * sin(rad)).toFloat(), (baseY + length * cos(rad)).toFloat(), baseX.toFloat(), baseY.toFloat(), tickPaint
            )
        }
        // These rings use a color passed through withAlpha(0.1f), so they stay faint under the
        // ticks.
        canvas.drawCircle(cx, cy, radius / 3, centerRingPaint)
        canvas.drawCircle(cx, cy, (2 * radius) / 3, centerRingPaint)
    }
}
