package renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * One ring of a progress wheel: an arc in [bounds] from [startAngle] (canvas degrees, 0 at three
 * o'clock, clockwise) over the part of [sweepAngle] that [progress] (0 to 100) gives.
 */
class ArcRenderer(
    private val bounds: RectF,
    color: Int,
    var startAngle: Float,
    var sweepAngle: Float,
) : ProgressRenderer {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        this.color = color
    }

    var color: Int = color

    var strokeWidth: Float = 0f

    override var progress: Float = 0f

    fun draw(canvas: Canvas) {
        canvas.drawArc(bounds, startAngle, sweepAngle * progress / 100f, false, paint)
    }
}
