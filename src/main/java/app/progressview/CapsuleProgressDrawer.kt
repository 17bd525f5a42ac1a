/*
 * Draws a rounded capsule whose fill rises from the bottom with progress, inside a slightly wider
 * rounded outline. Both shapes extend below the canvas bottom, so their lower corners fall outside
 * it.
 */
package app.progressview

import android.content.Context
import android.graphics.Canvas
import android.view.View
import io.sentry.vendor.Conversions

class CapsuleProgressDrawer(
    context: Context,
    parentView: View
) : BaseProgressDrawer(context, parentView) {
  override fun draw(canvas: Canvas) {
        // The fill is centered horizontally, Conversions.dpToPxFloat(45f) to each side.
        val currentLeft = (canvas.width.toFloat() / 2.0f) - Conversions.dpToPxFloat(45.0f)
        // The fill top tracks progress as a share of height, pushed down by Conversions.dpToPxFloat(6f).
        val currentTop = (canvas.height.toFloat() - (canvas.height.toFloat() / 100.0f) * this.progress) +
            Conversions.dpToPxFloat(6.0f)
        // For example, at density 2, width 400, height 300 and progress 50, the fill spans x
        // 110..290, with top 300 - 150 + 12 = 162 and bottom 390.
        val newLeft = (canvas.width.toFloat() / 2.0f) + Conversions.dpToPxFloat(45.0f)
        val newBottom = canvas.height.toFloat() + Conversions.dpToPxFloat(45.0f)
    canvas.drawRoundRect(
        currentLeft,
        currentTop,
      newLeft,
      newBottom,
      Conversions.dpToPxFloat(18.0f),
      Conversions.dpToPxFloat(18.0f),
          if (this.isSelected) this.primaryPaint else this.secondaryPaint
    )
  // The outline is Conversions.dpToPxFloat(4f) wider on each side than the fill, with its top
  // fixed at 2, so even at progress 100 the fill top stays Conversions.dpToPxFloat(6f) down inside
  // it.
  canvas.drawRoundRect(
        (canvas.width.toFloat() / 2.0f) - Conversions.dpToPxFloat(49.0f),
        2.0f, (canvas.width
          .toFloat() / 2).toFloat() + Conversions.dpToPxFloat(49.0f),
        canvas.height
          .toFloat() + Conversions.dpToPxFloat(49.0f),
          Conversions.dpToPxFloat(20.0f),
          Conversions.dpToPxFloat(20.0f),
          this.strokePaint
    )
  }
}
