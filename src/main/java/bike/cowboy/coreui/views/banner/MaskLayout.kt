/*
 * Draws its children into an offscreen layer and erases everything outside a rounded rectangle, so
 * only that window stays visible. setProgress, called once layout has given width and height,
 * builds bounds and maskPath, and dispatchDraw reuses them on every frame. Only setProgress
 * rebuilds them, so a change to cornerRadiusTop or cornerRadiusBottom shows up only at the next
 * setProgress call.
 */
package bike.cowboy.coreui.views.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.android.libraries.navigation.internal.kd.A_2

import io.sentry.vendor.Conversions

class MaskLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        Conversions.dpToPxFloat(100f)
    }

    var cornerRadiusTop = Conversions.dpToPxFloat(0f)
    var cornerRadiusBottom = Conversions.dpToPxFloat(0f)
    private val bounds = RectF()
    private val maskPath = Path()

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The layer is limited to bounds, so the CLEAR draw below erases pixels of this layer only
        // and does not punch through to the views behind this layout.
        val save = canvas.saveLayer(bounds, null)
        super.dispatchDraw(canvas)
        canvas.drawPath(maskPath, clearPaint)
        canvas.restoreToCount(save)
    }

    fun setProgress(progress: Float) {
        val maxMaskWidth = Conversions.dpToPxFloat(72f)
        val minMaskWidth = height - maxMaskWidth
        val fraction = progress / 100f
        val maskWidth = A_2.d(width.toFloat(), maxMaskWidth, fraction, maxMaskWidth)
        val mapLinear = (1 - fraction) * Conversions.dpToPx(24)
        // Worked example with height 300 and the 72 and 24 values at 72 and 24 px: progress 50
        // gives fraction 0.5, minMaskWidth 228, maskHeight 300 - (114 + 72) = 114 and an inset of
        // 12. Progress 0 leaves a 72 px strip at the bottom with a 24 px inset, and progress 100
        // reaches the top with no inset.
        val maskHeight = height - (minMaskWidth * fraction + maxMaskWidth)
        bounds.set(
            mapLinear,
            maskHeight - mapLinear,
            maskWidth + mapLinear,
            height - mapLinear
        )
        // addRoundRect reads x,y radius pairs clockwise from the top-left corner, so the first
        // four values round the top corners and the last four the bottom ones.
        val radii = floatArrayOf(
            cornerRadiusTop, cornerRadiusTop,
            cornerRadiusTop, cornerRadiusTop,
            cornerRadiusBottom, cornerRadiusBottom,
            cornerRadiusBottom, cornerRadiusBottom
        )
        maskPath.reset()
        maskPath.addRoundRect(bounds, radii, Path.Direction.CW)
        // An inverse fill makes the path cover everything outside the rounded rectangle, which is
        // exactly the area clearPaint erases.
        maskPath.fillType = Path.FillType.INVERSE_WINDING
        invalidate()
    }
}
