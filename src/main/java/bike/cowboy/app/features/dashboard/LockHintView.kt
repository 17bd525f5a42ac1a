/*
 * Draws a rounded lock hint, with an icon and centred text, as two layers that `animationProgress`
 * (0 to 100) splits across the width. `onDraw` paints the whole hint in the inactive colours, then
 * clips to the part right of the progress edge and paints it again in the active colours. As
 * progress rises, the inactive layer shows over more of the view from the left. `animator` runs 0
 * to 100 and has listeners built from this view and its context. `onMeasure` sizes the width from
 * the text, the icon and fixed spacing.
 */
package bike.cowboy.app.features.dashboard

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.animation2.AnimationUpdateDispatcher
import app.listeners.AnimatorCallbacks
import app.bike.ui2.TiltAngleProvider
import bootstrap.LazyResourceFactory
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import ui.view.resolveSize as resolveMeasuredSize

/**
 * A view that displays a hint with a background that is filled according to an animation progress from 0 to 100.
 */
class LockHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Callback function/lambda that is called when the animation completes
     */
    var onComplete: (() -> Unit)? = null

    var isAnimating = false

    /**
     * False while a press fills the hint, true again once a release reverses the fill.
     */
    var hintVisible = true

    /**
     * Percentage of the width shown in the inactive colours, counted from the left. For example,
     * with width 300 and progress 50, onDraw clips at 150: 0 to 150 stays inactive and 150 to 300
     * is drawn active.
     */
    var animationProgress = 0f
    private val backgroundRadius: Float by lazy(TiltAngleProvider)
    private val textBounds = Rect()

    /**
     * Runs on the same 0 to 100 scale that onDraw converts into a pixel edge.
     */
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
        interpolator = AccelerateDecelerateInterpolator()

        addListener(AnimatorCallbacks(4, this@LockHintView, context))

        addUpdateListener(AnimationUpdateDispatcher(this@LockHintView, 14))
    }

    /**
     * Loaded on first use, which is the first measure or draw, and then kept for the life of the
     * view.
     */
    private val lockedIcon: Bitmap by lazy { LazyResourceFactory(context, 18)() as Bitmap }

    var text: String = context.getString(2131952791)
        set(value) {
            // Both calls are needed because onMeasure takes its width from the text bounds, so a
            // new string can change the size as well as the pixels.
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * The text paints also draw the lock bitmap; their SRC_IN colour filter tints the icon to the
     * same colour as the text.
     */
    private val activeTextPaint = createTextPaint(ContextHelpers.themeColor(2130968969, context))

    private val inactiveTextPaint = createTextPaint(ContextHelpers.themeColor(2130968970, context))

    private val activeBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        color = ContextHelpers.themeColor(2130968838, context)
    }

    private val inactiveBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        color = ContextHelpers.themeColor(2130968810, context)
    }

    /**
     * Fills the whole view with the background, puts the icon 16dp from the left edge and centres
     * it vertically, then draws the text. The text is centred horizontally but shifted 16dp right
     * to clear the icon. textBounds is a shared field that onMeasure also overwrites.
     */
    fun drawHint(canvas: Canvas, text: String, backgroundPaint: Paint, textPaint: Paint) {
        // Draw background
        canvas.drawRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(), backgroundRadius,
            backgroundRadius, backgroundPaint
        )

        // Draw lock icon
        canvas.drawBitmap(
            lockedIcon,
            Conversions.dpToPxFloat(16f),
            (height - lockedIcon.height) / 2f,
            textPaint
        )

        // Draw text
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // Subtracting exactCenterY centres the glyph bounds vertically, not the baseline: with
        // height 56 and bounds from -14 to 0, the centre is -7, so the baseline lands at 35.
        canvas.drawText(
            text,
            width / 2f + Conversions.dpToPxFloat(16f),
            height / 2f - textBounds.exactCenterY(),
            textPaint
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val progressLeft = width / 100f * animationProgress

        drawHint(canvas, text, inactiveBackgroundPaint, inactiveTextPaint)

        canvas.clipRect(progressLeft, 0f, width.toFloat(), height.toFloat())
        drawHint(canvas, text, activeBackgroundPaint, activeTextPaint)
    }

    /**
     * Only the width depends on the content: text width 120, icon 24 and 40dp at density 2 give
     * 224 plus horizontal padding. The height comes only from the suggested minimum and the
     * vertical padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        activeTextPaint.getTextBounds(text, 0, text.length, textBounds)

        val desiredWidth = paddingLeft + paddingRight + textBounds.width() +
                lockedIcon.width + Conversions.dpToPx(40)

        val desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom

        setMeasuredDimension(
            resolveMeasuredSize(desiredWidth, widthMeasureSpec),
            resolveMeasuredSize(desiredHeight, heightMeasureSpec)
        )
    }

    companion object {
        fun createTextPaint(textColor: Int): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = Conversions.dpToPxFloat(18f)
            // Centre alignment makes the x passed to drawText the middle of the string.
            textAlign = Paint.Align.CENTER
            color = textColor
            colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            style = Paint.Style.FILL
        }
    }
}
