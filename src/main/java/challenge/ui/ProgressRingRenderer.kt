package challenge.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import io.sentry.vendor.Conversions
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Draws a progress ring in the middle of [view]: a filled inner circle, the arc of [progress] (0 to
 * 100) starting at the top, the tick of the current step out of [tickCount] and a needle from the
 * centre to the end of the arc.
 */
class ProgressRingRenderer(val context: Context, val view: View) {
    var tickCount: Int = 0
    var progress: Float = 0f

    val innerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    val currentTickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = Conversions.dpToPxFloat(3f)
        strokeCap = Paint.Cap.ROUND
    }
    val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = Conversions.dpToPxFloat(6f)
        strokeCap = Paint.Cap.ROUND
    }
    var needlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun draw(canvas: Canvas) {
        val cx = view.width / 2f
        val cy = view.height / 2f
        val radius = min(cx, cy) - arcPaint.strokeWidth
        if (radius <= 0f) return
        canvas.drawCircle(cx, cy, radius / 2f, innerCirclePaint)
        val sweep = progress.coerceIn(0f, 100f) * 3.6f
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90f, sweep, false, arcPaint)
        if (tickCount > 0) {
            // The tick of the step reached so far, drawn across the ring.
            val step = (progress.coerceIn(0f, 100f) * tickCount / 100f).toInt().coerceAtMost(tickCount - 1)
            val tickAngle = Math.toRadians(-90.0 + step * 360.0 / tickCount)
            val inner = radius - Conversions.dpToPxFloat(8f)
            val outer = radius + Conversions.dpToPxFloat(2f)
            canvas.drawLine(
                cx + (inner * cos(tickAngle)).toFloat(), cy + (inner * sin(tickAngle)).toFloat(),
                cx + (outer * cos(tickAngle)).toFloat(), cy + (outer * sin(tickAngle)).toFloat(),
                currentTickPaint
            )
        }
        val needleAngle = Math.toRadians(-90.0 + sweep)
        canvas.drawLine(
            cx, cy,
            cx + (radius * cos(needleAngle)).toFloat(), cy + (radius * sin(needleAngle)).toFloat(),
            needlePaint
        )
    }
}
