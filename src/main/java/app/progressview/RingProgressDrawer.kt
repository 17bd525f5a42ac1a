/*
 * Adapts ProgressRingRenderer to the progress drawer interface. Each draw shifts the canvas down,
 * copies progress and selection-dependent colors onto the renderer, and lets it draw.
 */
package app.progressview

import android.content.Context
import android.graphics.Canvas
import android.view.View
import challenge.ui.ProgressRingRenderer
import io.sentry.vendor.Conversions

class RingProgressDrawer(
    context: Context,
    parentView: View,
    tickCount: Int
) : BaseProgressDrawer(context, parentView) {
  /**
   * The renderer is built once with the given tick count, after which its view is invalidated.
   */
  val progressRenderer = ProgressRingRenderer(context, parentView).apply {
      this.tickCount = tickCount
      view.invalidate()
  }
  override fun draw(canvas: Canvas) {
        // Shifts everything the renderer draws down by BASELINE_OFFSET dp; the canvas keeps this
        // offset after draw returns.
        canvas.translate(0.0f,
            Conversions.dpToPxFloat(BASELINE_OFFSET.toFloat())
        )
    this.progressRenderer.progress = this.progress
      val listColor = if (this.isSelected) this.accentColor else this.fallbackColor
    this.progressRenderer.innerCirclePaint.color = listColor
    this.progressRenderer.currentTickPaint.color = listColor
      // The arc uses the gradient-top color passed through withAlpha(0.5f), while the inner circle
      // and current tick use the accent or fallback color.
      this.progressRenderer.arcPaint.color =
        Conversions.withAlpha(
            0.5f,
              if (this.isSelected) primaryColor else this.secondaryColor
        )
    this.progressRenderer.needlePaint = this.strokePaint
    this.progressRenderer.draw(canvas)
  }

    companion object {
        private val BASELINE_OFFSET = 12
    }
}
