/*
 * View that draws a theme-colored shadow around another view's bounds and then draws that view on
 * top of it. A shadow layer on a non-text paint needs software rendering, so the view's layer type
 * is set to software with that paint.
 */
package app.ui.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import bike.cowboy.app.R
import io.sentry.util.ContextHelpers

class ShadowOverlayView(
    val view: View,
    radius: Float,
) : View(
        view.context,
    ) {
    val shadowPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            val shadowColor = ContextHelpers.themeColor(R.attr.imageOverlay, context)
            setShadowLayer(
                radius,
                0f,
                0f,
                shadowColor,
            )
        }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint)
    }

    override fun onDraw(canvas: Canvas) {
        // These are the other view's position values relative to its own parent, so the rectangle
        // lines up only when this view shares that coordinate space.
        val left = view.left.toFloat()
        val top = view.top.toFloat()
        val right = view.right.toFloat()
        val bottom = view.bottom.toFloat()

        // Shadow around the child view's bounds
        canvas.drawRect(left, top, right, bottom, shadowPaint)

        // Draw the child view
        view.draw(canvas)
    }
}
