/*
 * Draws a battery icon whose inner bar is scaled to a 0–100 level, or a separate unknown-battery
 * icon when the level is -1. Setting level picks the bar colour and triggers a redraw; layout
 * sizes both drawables to the view; drawing places the bar inside the icon's outline.
 */
package bike.cowboy.app.features.map.airquality

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Cap
import android.graphics.Paint.Join
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import bike.cowboy.app.R
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions

class BatteryView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {
  /**
   * Loaded on first draw or layout; the non-null assertion fails if the resource cannot be loaded.
   */
  private val batteryDrawable: Drawable by lazy { ContextCompat.getDrawable(context, R.drawable.ic_battery)!! }
  private val unknownBatteryDrawable: Drawable by lazy { ContextCompat.getDrawable(context, R.drawable.ic_battery_unknown)!! }
  /**
   * The starting red is replaced on every level assignment; the initializer below does not run the
   * setter, so red stays until level is first set.
   */
  private val levelPaint =
    Paint().apply {
      color = Color.RED
      strokeCap = Cap.ROUND
      strokeJoin = Join.ROUND
      isAntiAlias = true
    }

  /**
   * -1 means unknown; the layout preview starts at a full battery.
   */
  var level = if (isInEditMode) 100 else -1
    set(value) {
      field = value
      levelPaint.color = batteryColor
      invalidate()
    }

  private val batteryColor: Int
    get() {
      if (isInEditMode) return Color.BLACK
      return when {
        // Levels under 20, including the unknown -1, use the theme's error colour.
        level < 20 -> ContextHelpers.themeColor(R.attr.colorError, context)
        else -> ContextHelpers.themeColor(R.attr.colorOnSystem, context)
      }
    }

  override fun onMeasure(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int
  ) {
    // Wants only the minimum size plus padding, then lets the parent's measure spec settle the
    // final size.
    val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
    val desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom

    // Qualified so it doesn't resolve to View.resolveSize.
    val width = ui.view.resolveSize(desiredWidth, widthMeasureSpec)
    val height = ui.view.resolveSize(desiredHeight, heightMeasureSpec)

    setMeasuredDimension(width, height)
  }

  override fun onLayout(
    changed: Boolean,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
  ) {
    super.onLayout(changed, left, top, right, bottom)
    // Bounds are only reset when the size changed, so both drawables always fill the whole view.
    if (changed) unknownBatteryDrawable.setBounds(0, 0, right - left, bottom - top)
    if (changed) batteryDrawable.setBounds(0, 0, right - left, bottom - top)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (level == -1) {
      unknownBatteryDrawable.draw(canvas)
    } else {
      batteryDrawable.draw(canvas)
      // The bar runs from 3dp in; its right edge spans the width minus 4dp in hundredths of level,
      // less 1dp. At density 1 with width 100, level 50 gives right 47.
      val left = Conversions.dpToPxFloat(3f)
      val top = height / 5f
      // Levels below 5 are raised to 5, so level 0 still gives right 3.8, a sliver just past the
      // left edge of 3.
      val right = (width - Conversions.dpToPxFloat(4f)) / 100f * level.coerceAtLeast(5) - Conversions.dpToPxFloat(1f)
      // The bar covers the middle three fifths of the height.
      val bottom = height - height / 5f
      val radii = Conversions.dpToPxFloat(0.5f)
      canvas.drawRoundRect(left, top, right, bottom, radii, radii, levelPaint)
    }
  }
}
