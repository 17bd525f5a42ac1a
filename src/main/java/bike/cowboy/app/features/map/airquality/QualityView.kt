/*
 * Draws a horizontal track coloured by a gradient through every grade's colour, with a round thumb
 * placed by a 0–100 progress value. With no progress it draws only a thin flat strip. The gradient
 * colours and even stops are fixed at construction, and the shader is rebuilt on each layout size
 * change to span the width.
 */
package bike.cowboy.app.features.map.airquality

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Paint.Cap
import android.graphics.Paint.Join
import android.graphics.Paint.Style
import android.graphics.Shader.TileMode
import android.util.AttributeSet
import android.view.View
import bike.cowboy.app.R
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions

class QualityView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {

  /**
   * Evenly spaced from 0 to 1, one stop per grade colour.
   */
  private val gradientStops: List<Float>
  /**
   * Colour order matches ExplanationRenderer.allGradeInfos, so the leftmost colour is the first
   * grade.
   */
  val gradients: IntArray

  private val trackPaint =
      Paint().apply {
        style = Style.FILL_AND_STROKE
        strokeCap = Cap.ROUND
        strokeJoin = Join.ROUND
        isAntiAlias = true
      }
  private val outerThumbPaint =
      Paint().apply { color = ContextHelpers.themeColor(R.attr.colorOnSurface, context) }
  private val innerThumbPaint =
      Paint().apply {
        strokeWidth = Conversions.dpToPxFloat(1f)
        color = ContextHelpers.themeColor(R.attr.colorSurface, context)
        style = Style.FILL_AND_STROKE
        strokeCap = Cap.ROUND
        strokeJoin = Join.ROUND
        isAntiAlias = true
      }

  /**
   * Expected as a percentage of width; null hides the thumb and switches to the thin-strip style.
   */
  var progress: Float? = null
    set(value) {
      field = value
      invalidate()
    }

  init {
    val airQualityColors = ExplanationRenderer.allGradeInfos().map { gradeInfo ->
      ContextHelpers.themeColor(gradeInfo.colorAttr, context)
    }
    gradients = airQualityColors.toIntArray()
    // With six grades indexCount is 5, giving stops 0, 0.2, 0.4, 0.6, 0.8 and 1.
    gradientStops = gradients.mapIndexed { index, _ ->
      val indexCount = gradients.size - 1
      index * (1f / indexCount)
    }

    // Gives the layout preview a centred thumb; assigning here runs the setter and invalidates.
    if (isInEditMode) progress = 50f
  }

  override fun onMeasure(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int
  ) {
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
    // Before the first layout the paint has no shader, so the track only gets its gradient after
    // layout.
    if (changed) {
      // Runs left to right across the view's width; CLAMP repeats the end colours outside that
      // span.
      val gradient =
          LinearGradient(
              0f,
              0f,
              (right - left).toFloat(),
              0f,
              gradients,
              gradientStops.toFloatArray(),
              TileMode.CLAMP,
          )
      trackPaint.shader = gradient
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Copied to a local so the null check and later use see the same value.
    val progress = this.progress

    if (progress == null) {
      // The null case draws a strip from 2dp to 10dp down, not the full height.
      val top = Conversions.dpToPxFloat(2f)
      val bottom = Conversions.dpToPxFloat(10f)
      canvas.drawRect(0f, top, width.toFloat(), bottom, trackPaint)
    } else {
      // Width 200 with progress 50 puts the thumb centre at x 100; values outside 0–100 place it
      // past the track ends.
      val progressAsPx = (width / 100f) * progress
      canvas.drawRoundRect(
          0f,
          0f,
          width.toFloat(),
          height.toFloat(),
          Conversions.dpToPxFloat(20f),
          Conversions.dpToPxFloat(20f),
          trackPaint,
      )
      // The outer circle spans the full height, so half the thumb overhangs the track at progress
      // 0 or 100.
      canvas.drawCircle(
          progressAsPx,
          height / 2f,
          height / 2f,
          outerThumbPaint,
      )
      // The inner circle, a third of the height in radius, leaves a ring of the outer colour
      // around it.
      canvas.drawCircle(
          progressAsPx,
          height / 2f,
          height / 3f,
          innerThumbPaint,
      )
    }
  }
}
