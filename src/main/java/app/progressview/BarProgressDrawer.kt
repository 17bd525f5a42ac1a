/*
 * Draws a bar filled upward from the bottom by progress as a percent of height, plus a fixed
 * horizontal tick line at 80 percent of the height.
 */
package app.progressview

import android.content.Context
import android.graphics.Canvas
import android.view.View

class BarProgressDrawer(
    context: Context,
    parentView: View
) : BaseProgressDrawer(context, parentView) {
  override fun draw(canvas: Canvas) {
      // For example, at height 500, percent is 5; progress 40 fills from y = 300 down to 500, and
      // the tick sits at y = 500 - 400 = 100.
      val percent = canvas.height.toFloat() / 100.0f
      val currentTop = canvas.height.toFloat() - percent * this.progress
    val currentBottom = canvas.height.toFloat()
      val newTopStart = percent * NEW_TICK_POSITION
    val newTopEnd = percent * NEW_TICK_POSITION
      val newTop = canvas.height.toFloat() - newTopStart
      canvas.drawLine(
        0.0f,
          newTop,
        canvas.width.toFloat(),
          canvas.height.toFloat() - newTopEnd,
          strokePaint
    )
      // Drawn after the tick, so a fill reaching above 80 percent covers it.
      canvas.drawRect(
        0.0f,
          currentTop,
        canvas.width.toFloat(),
          currentBottom,
          if (this.isSelected) this.primaryPaint else this.secondaryPaint
    )
  }

    companion object {
        private val NEW_TICK_POSITION = 80.0f
    }
}
