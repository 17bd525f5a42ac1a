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
import bike.cowboy.app.R.styleable as StyleableIds
import io.sentry.vendor.Conversions

class CornerMaskLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var topCornerRadius: Float = Conversions.dpToPxFloat(0f)

    private var bottomCornerRadius: Float = Conversions.dpToPxFloat(0f)

    /**
     * Paint object for the masking
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // DST_OUT erases the existing pixels wherever the mask path is painted.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    /**
     * Rect object for the bounds of the View
     */
    private val maskBounds = RectF()

    /**
     * The path for the masking surface.
     */
    private val maskPath = Path()

    init {
        // Corner attributes that are missing default to a radius of 0, which gives square corners.
        val a = context.theme.obtainStyledAttributes(attrs, StyleableIds.CornerMaskLayout, 0, 0)
        try {
            setCornerRadiiTop(a.getDimension(StyleableIds.CornerMaskLayout_topCorners, 0f))
            setCornerRadiiBottom(a.getDimension(StyleableIds.CornerMaskLayout_bottomCorners, 0f))
        } finally {
            a.recycle()
        }
    }

    private fun setCornerRadiiBottom(radius: Float) {
        bottomCornerRadius = radius

        invalidate()
    }

    /**
     * The mask path only picks up the new radius in onLayout.
     */
    private fun setCornerRadiiTop(radius: Float) {
        topCornerRadius = radius

        invalidate()
    }

    /**
     * The layer confines the DST_OUT erase to the children's pixels, so whatever lies behind this
     * view stays intact.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Create a new layer for this drawing pass
        val layerFlag = canvas.saveLayer(maskBounds, null)
        super.dispatchDraw(canvas)

        // Draw the mask on top of the children contents
        canvas.drawPath(maskPath, maskPaint)

        // Drawing is complete, restore the canvas
        canvas.restoreToCount(layerFlag)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Update the Rect that encompasses the whole of the View
        maskBounds.set(0F, 0F, (right - left).toFloat(), (bottom - top).toFloat())

        // Update the path for the mask
        maskPath.reset()
        // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // first four values set the top corners.
        maskPath.addRoundRect(
            maskBounds, floatArrayOf(
                topCornerRadius,
                topCornerRadius,
                topCornerRadius,
                topCornerRadius,
                bottomCornerRadius,
                bottomCornerRadius,
                bottomCornerRadius,
                bottomCornerRadius
            ), Path.Direction.CW
        )
        // The inverse fill makes the path cover everything outside the rounded rectangle, so only
        // the corner areas are erased.
        maskPath.fillType = Path.FillType.INVERSE_WINDING
    }

    fun setCornerRadiusBottom(radius: Float) {
        setCornerRadiiBottom(radius)
    }

    fun setCornerRadiusTop(radius: Float) {
        setCornerRadiiTop(radius)
    }
}
