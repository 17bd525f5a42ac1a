/*
 * Shared state and paints for the progress drawers. Subclasses read progress and isSelected in
 * draw and choose between primary and secondary paints or colors. Every paint and color is
 * resolved once from theme attributes in the constructor, so later theme changes are not reflected
 * in an existing drawer.
 */
package app.progressview

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import app.ui.kit.CanvasDrawable
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions

abstract class BaseProgressDrawer(
    val context: Context,
    val parentView: View
) : CanvasDrawable {
  /**
   * Read as a percent of canvas height by the bar and capsule drawers; nothing here clamps it.
   */
  var progress: Float = 0.toFloat()
  val primaryPaint: Paint
  val secondaryPaint: Paint
  val strokePaint: Paint
  val primaryColor: Int
  val secondaryColor: Int
  val accentColor: Int
  val fallbackColor: Int
  /**
   * Switches each drawer's draw between the primary and secondary paint or color.
   */
  var isSelected: Boolean = false

  init {
        this.primaryPaint = Paint().apply {
        this.isDither = true
          this.shader = makeGradient(
            ContextHelpers.themeColor(
                2130968951,
                context
            )
        )
    }
        this.secondaryPaint = Paint().apply {
        this.isDither = true
          this.shader = makeGradient(
            ContextHelpers.themeColor(
                2130968935,
                context
            )
        )
    }
        // Stroke for outlines and tick lines; RingProgressDrawer also hands this same instance to
        // its renderer as the needle paint.
        this.strokePaint = Paint().apply {
          this.color = ContextHelpers.themeColor(2130968875, context)
        this.strokeWidth = Conversions.dpToPxFloat(2.0f)
        this.style = Paint.Style.STROKE
    }
        // Plain colors matching the gradient tops, for drawers such as the ring that set colors
        // instead of shaders.
        this.primaryColor = ContextHelpers.themeColor(2130968951, context)
        this.secondaryColor = ContextHelpers.themeColor(2130968935, context)
        this.accentColor = ContextHelpers.themeColor(2130968952, context)
        this.fallbackColor = ContextHelpers.themeColor(2130968936, context)
  }

    companion object {
        /**
         * A vertical gradient from y = 0 to Conversions.dpToPxFloat(220f). CLAMP keeps the area below its end
         * transparent.
         */
        fun makeGradient(topColor: Int): LinearGradient {
            return LinearGradient(
                0.0f,
                0.0f,
                0.0f,
                Conversions.dpToPxFloat(220.0f),
                topColor,
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP
            )
        }
    }
}
