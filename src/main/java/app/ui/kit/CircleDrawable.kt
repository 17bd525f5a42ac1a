package app.ui.kit

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Draws a circle with a given color fill whose center and radius are both half of the larger of
 * the bounds' width and height.
 */
open class CircleDrawable(@ColorInt color: Int) : Drawable() {
   val paint = Paint().apply {
      flags = Paint.ANTI_ALIAS_FLAG
      this.color = color
   }

   override fun draw(canvas: Canvas) {
      val height = bounds.height()
      val width = bounds.width()
      val maxAxis = if (height > width) {
         height
      } else {
         width
      }

      // Integer halving happens before the float conversion. For example, bounds 100x61 give
      // radius 50 centred at (50, 50), measured from the canvas origin rather than
      // bounds.left/top.
      val radius = (maxAxis / 2).toFloat()
      canvas.drawCircle(radius, radius, radius, paint)
   }

   override fun setAlpha(alpha: Int) = Unit
   override fun getOpacity() = PixelFormat.OPAQUE
   override fun setColorFilter(colorFilter: ColorFilter?) = Unit
}
