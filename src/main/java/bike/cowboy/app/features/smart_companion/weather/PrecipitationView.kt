/*
 * Draws one vertical bar whose filled height is a fraction of the view height, with rounded top
 * corners, for showing precipitation. Setting percentage triggers a redraw. onDraw then picks one
 * of two shapes: a thin grey strip when the value is zero, or a filled rounded path otherwise.
 * Both paints take their colours from theme attributes once, at construction.
 */
package bike.cowboy.app.features.smart_companion.weather

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import bike.cowboy.app.R
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions

class PrecipitationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Read as a fraction of the view height, not as 0 to 100. The setter calls invalidate so the
     * next frame reflects the new value.
     */
    var percentage = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val pathPointPaint = Paint()
    private val rectPaint = Paint()
    private val defaultRect: RectF = RectF()
    private val rectF = RectF()

    // Only the top corners are rounded
    private val radii = floatArrayOf(Conversions.dpToPxFloat(1f), Conversions.dpToPxFloat(1f), Conversions.dpToPxFloat(1f), Conversions.dpToPxFloat(1f), 0f, 0f, 0f, 0f)
    /**
     * Reused across draws and reset before each use, so onDraw allocates no new path.
     */
    private val path = Path()

    init {
        pathPointPaint.apply {
            color = ContextHelpers.themeColor(R.attr.colorF7Blue, context)
        }
        rectPaint.apply {
            color = ContextHelpers.themeColor(R.attr.grey_25, context)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A zero value draws a flat grey strip of height Conversions.dpToPxFloat(2f) along the bottom, so an empty
        // bar stays visible.
        if (percentage == 0f) {
            defaultRect.set(0f, height - Conversions.dpToPxFloat(2f), width.toFloat(), height.toFloat())
            canvas.drawRect(defaultRect, rectPaint)
            return
        }
        // The bar grows up from the bottom edge. For example, 0.25 with a height of 200 gives top
        // = 0.75 × 200 = 150, so the bottom 50 px are filled.
        val top = (1 - (percentage - 0.0f)) * height
        rectF.set(0f, top, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rectF, radii, Path.Direction.CW)
        canvas.drawPath(path, pathPointPaint)
    }
}
