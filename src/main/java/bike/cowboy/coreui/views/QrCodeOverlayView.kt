/*
 * Fills the whole view with the theme's overlay color, then clears a centered rounded rectangle
 * from it, so whatever lies under that cutout stays visible. onSizeChanged recomputes the view
 * bounds and the cutout rectangle each time the size changes, and onDraw only reads them, so the
 * cutout follows the current size. Measurement asks only for the suggested minimum size plus
 * padding.
 */
package bike.cowboy.coreui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import bike.cowboy.coreui.R
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import ui.view.resolveSize as resolveMeasuredSize

class QrCodeOverlayView @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Cached CLEAR mode: drawing with it sets the covered pixels to fully transparent.
     */
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    /**
     * Cutout rectangle in view coordinates, rebuilt in onSizeChanged.
     */
    private val holeRect = RectF()
    private val boundsRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The xfermode is reset because the previous draw left the clear mode on this shared
        // paint.
        with(paint) {
            color = ContextHelpers.themeColor(R.attr.cby_colorOverlayBg, context)
            style = Paint.Style.FILL
            xfermode = null
        }

        // Main overlay
        canvas.drawPaint(paint)

        // Clear ("punch hole")
        paint.xfermode = clearXfermode
        canvas.drawRoundRect(holeRect, Conversions.dpToPxFloat(11f), Conversions.dpToPxFloat(11f), paint)
    }

    //Measure the suggested minimum size plus padding.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = suggestedMinimumWidth + paddingLeft + paddingRight
        val heightSize = suggestedMinimumHeight + paddingTop + paddingBottom

        setMeasuredDimension(resolveMeasuredSize(widthSize, widthMeasureSpec), resolveMeasuredSize(heightSize, heightMeasureSpec))
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        setWindowFrame(width, height)

        // Half of the 238 by 300 dp cutout, used to place its edges around the view's center.
        val halfWidth = Conversions.dpToPx(238) / 2f
        val halfHeight = Conversions.dpToPx(300) / 2f

        // The hole is centered in the view, and its right edge is pulled in by Conversions.dpToPxFloat(2f).
        holeRect.set(
            boundsRect.centerX() - halfWidth,
            boundsRect.centerY() - halfHeight,
            boundsRect.centerX() + halfWidth - Conversions.dpToPxFloat(2f),
            boundsRect.centerY() + halfHeight,
        )
    }

    private fun setWindowFrame(width: Int, height: Int) {
        boundsRect.set(0f, 0f, width.toFloat(), height.toFloat())
    }
}
