/*
 * Draws a motor circle and a user circle, each sized by its percentage and showing value text
 * above an uppercased caption. Callers set userPercentage, motorPercentage, userText and
 * motorText, which are plain properties, so the view redraws only after invalidate. onDraw sizes
 * both circles. If either percentage is exactly 0, it draws only the other circle, centered.
 * Otherwise it draws the motor circle at the left and the user circle at the right, each shifted
 * vertically by calculateY.
 */
package bike.cowboy.app.features.trips.details.effort

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.math.MathUtils
import app.common.util.ViewUtils
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import java.util.Locale
import kotlin.math.abs

class PowerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    val userCirclePaint = Paint().apply {
        color = ContextHelpers.themeColor(2130968859, context)
        flags = Paint.ANTI_ALIAS_FLAG
    }

    val userValuePaint = Paint().apply {
        color = context.getColor(2131100140)
        textAlign = Paint.Align.CENTER
        flags = Paint.ANTI_ALIAS_FLAG
    }

    val userLabelPaint = Paint().apply {
        color = context.getColor(2131100142)
        textAlign = Paint.Align.CENTER
        flags = Paint.ANTI_ALIAS_FLAG
    }

    val motorCirclePaint = Paint().apply {
        color = ContextHelpers.themeColor(2130968819, context)
        flags = Paint.ANTI_ALIAS_FLAG
    }

    val motorValuePaint = Paint().apply {
        color = ContextHelpers.themeColor(2130968969, context)
        textAlign = Paint.Align.CENTER
        flags = Paint.ANTI_ALIAS_FLAG
    }

    val motorLabelPaint = Paint().apply {
        color = ContextHelpers.themeColor(2130968973, context)
        textAlign = Paint.Align.CENTER
        flags = Paint.ANTI_ALIAS_FLAG
    }

    /**
     * Runs after the paint properties above because Kotlin initializes in declaration order, so
     * moving it above them would touch uninitialized paints.
     */
    init {
        ViewUtils.copyTextAppearance(
            userValuePaint, context, 2130969032
        )
        ViewUtils.copyTextAppearance(
            userLabelPaint, context, 2130969024
        )
        ViewUtils.copyTextAppearance(
            motorValuePaint, context, 2130969032
        )
        ViewUtils.copyTextAppearance(
            motorLabelPaint, context, 2130969024
        )
    }

    val spacing = Conversions.dpToPx(8)
    var userPercentage = 0f
    var motorPercentage = 0f
    var userText = ""
    var motorText = ""

    data class PowerViewConfig(
        @ColorInt val motorValueTextColor: Int,
        @ColorInt val motorTextTextColor: Int,
        @ColorInt val motorCircleColor: Int,
        @ColorInt val userValueTextColor: Int,
        @ColorInt val userTextTextColor: Int,
        @ColorInt val userCircleColor: Int,
    )

    /**
     * Bundles texts and percentages for the effort display, with optional colors that default to
     * null.
     */
    data class EffortRenderer(
        val motorText: String,
        val userText: String,
        val motorPercentage: Float,
        val userPercentage: Float,
        val powerViewConfig: PowerViewConfig? = null,
    )

    /**
     * The offset is (height - size/2) times the distance of percentage from 0.5. Above 0.5 the
     * circle moves up and below 0.5 it moves down. The result is clamped so the circle stays
     * within the view's height. Example: height 400, size 200 and percentage 0.7 give an offset of
     * 300 * 0.2 = 60, so y 200 becomes 140, inside the 100..300 range.
     */
    fun calculateY(size: Float, percentage: Float, y: Float): Float {
        val half = height.toFloat()
        val nextY = (half - size / 2) * abs(0.5f - percentage)

        val isUser = percentage == 0.5f
        val isDown = percentage > 0.5f

        return MathUtils.clamp(
            when {
                isUser -> y
                isDown -> y - nextY
                else -> y + nextY
            }, 0f + size / 2, height - size / 2
        )
    }

    fun drawMotor(
        canvas: Canvas, startX: Float, startY: Float, size: Float
    ) {
        canvas.drawCircle(startX, startY, size / 2, motorCirclePaint)
        canvas.drawText(
            motorText, startX, startY, motorValuePaint
        )

        // The caption is fetched and uppercased with the default locale on every draw.
        val label = context.getString(2131953277).uppercase(Locale.getDefault())
        // Ascent is negative, so subtracting descent + ascent moves the baseline down by about the
        // text height. Adding dpToPx(16) on top places the caption below the value text.
        canvas.drawText(
            label,
            startX,
            startY - (motorLabelPaint.descent() + motorLabelPaint.ascent()) + Conversions.dpToPx(
                16
            ),
            motorLabelPaint
        )
    }

    fun drawUser(
        canvas: Canvas, startX: Float, startY: Float, size: Float
    ) {
        canvas.drawCircle(startX, startY, size / 2, userCirclePaint)
        canvas.drawText(
            userText, startX, startY, userValuePaint
        )
        val label = context.getString(2131953275).uppercase(Locale.getDefault())
        canvas.drawText(
            label,
            startX,
            startY - (userLabelPaint.descent() + userLabelPaint.ascent()) + Conversions.dpToPx(
                16
            ),
            userLabelPaint
        )
    }

    override fun onDraw(canvas: Canvas) {
        val viewWidth = width
        val viewHeight = height
        val centerX = (viewWidth / 2).toFloat()
        val centerY = (viewHeight / 2).toFloat()

        // Each size works out to maxSize * (0.5 + percentage). With width 1000, maxSize is 550, so
        // percentage 0.5 gives 550 and 0.8 gives 715, before clamping between dpToPxFloat(140) and
        // the view height.
        val maxSize = centerX * 1.1f

        val userActualSize = maxSize - (0.5f - userPercentage) * maxSize
        val motorActualSize = maxSize - (0.5f - motorPercentage) * maxSize

        val userCircleSize = MathUtils.clamp(
            userActualSize,
            Conversions.dpToPxFloat(140f),
            viewHeight.toFloat()
        )
        val motorCircleSize = MathUtils.clamp(
            motorActualSize,
            Conversions.dpToPxFloat(140f),
            viewHeight.toFloat()
        )

        // The motor center sits size/2 + spacing - dpToPx(16) from the left edge, and the user
        // center mirrors this from the right. Each circle's outer edge therefore overhangs its
        // side whenever dpToPx(16) exceeds spacing.
        val motorCircleX = motorCircleSize / 2 +
                spacing - Conversions.dpToPx(16)
        val userCircleX = viewWidth - userCircleSize / 2 -
                spacing + Conversions.dpToPx(16)

        // The comparisons are exact float checks. A zero user share draws only the motor circle,
        // centered, and when both are zero the motor branch wins.
        if (userPercentage == 0f) {
            drawMotor(
                canvas,
                centerX,
                centerY,
                motorCircleSize,
            )
        } else if (motorPercentage == 0f) {
            drawUser(
                canvas,
                centerX,
                centerY,
                userCircleSize
            )
        } else {
            // Draw Motor (default position: left)
            drawMotor(
                canvas,
                motorCircleX,
                calculateY(motorCircleSize, motorPercentage, centerY),
                motorCircleSize
            )

            // Draw User (default position: right)
            drawUser(
                canvas,
                userCircleX,
                calculateY(userCircleSize, userPercentage, centerY),
                userCircleSize
            )
        }

        super.onDraw(canvas)
    }
}
