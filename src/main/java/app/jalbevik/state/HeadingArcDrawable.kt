/*
 * Draws a single stroked arc around the canvas center, starting at the top and spanning
 * sweepAngle. It is inset 8 dp from the smaller half-dimension, like the compass dial's outer
 * ring. direction and sweepAngle are public and are read on every draw, which uses them to pick
 * the arc's color and length.
 */
package app.jalbevik.state

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import app.jalbevik.ui.ArcDirection
import app.ui.kit.CanvasDrawable
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions

class HeadingArcDrawable(private val appContext: Context) : CanvasDrawable {
    private val arcPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = Conversions.dpToPxFloat(13f)
        isAntiAlias = true
    }
    var direction = ArcDirection.STRAIGHTFORWARD
    var sweepAngle: Float = 0F // radians
    /**
     * drawArc measures degrees clockwise from the 3 o'clock position, so -90 places the arc's
     * start at the top.
     */
    private val startAngle = -90f
    override fun draw(canvas: Canvas) {
        val cx = canvas.width / 2
        val cy = canvas.height / 2
        val radius: Float = minOf(cx, cy) - Conversions.dpToPxFloat(8f)
        // The color is resolved on every draw, so a change of direction shows on the next frame.
        // BEHIND gets its own theme color, and every other value shares one.
        arcPaint.color = ContextHelpers.themeColor(if (direction == ArcDirection.BEHIND) {
            2130968889
        } else {
            2130968885
        }, appContext)
        // Radians become whole degrees and are folded into -180..180 so the arc takes the shorter
        // way round. For example, 3.5 rad gives 200°, which is drawn as -160°, a 160°
        // counterclockwise sweep.
        val sweepDegrees: Float = Math.toDegrees(sweepAngle.toDouble()).toInt().let { angle ->
            when {
                angle > 180 -> angle - 360f
                angle < -180 -> angle + 360f
                else -> angle.toFloat()
            }
        }

        canvas.drawArc(cx - radius.toFloat(), cy - radius.toFloat(), cx + radius.toFloat(), cy + radius.toFloat(), startAngle, sweepDegrees, false, arcPaint)
    }
}
