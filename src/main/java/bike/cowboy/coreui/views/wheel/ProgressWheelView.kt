/*
 * Draws a progress wheel as two arcs that share one bounds rectangle: a secondary wheel arc
 * underneath and a progress arc on top, each drawn by an ArcRenderer. When the style is ARC, it
 * also draws text near the bottom. The init block reads the XML attributes once to set colours,
 * stroke widths, animation duration and style. The style setter pushes start and sweep angles into
 * both renderers, so it can only run after both renderers exist. setProgress and
 * setSecondaryProgressToFull both go through applyProgress, which either sets a renderer's
 * progress at once or animates it with that renderer's own ValueAnimator.
 */
package bike.cowboy.coreui.views.wheel

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import io.sentry.vendor.Conversions
import renderer.ArcRenderer
import renderer.ProgressRenderer
import bike.cowboy.app.R.styleable as StyleableIds
import styles.WheelStyle

class ProgressWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    /**
     * Passed to both renderers when they are built, and updated in place by onSizeChanged.
     */
    private val arcBounds = RectF()
    private val viewBounds = RectF()

    /**
     * Each animator drives one renderer: this one drives progressRenderer and the secondary one
     * drives wheelRenderer.
     */
    private lateinit var progressAnimator: ValueAnimator
    private lateinit var secondaryProgressAnimator: ValueAnimator
    /**
     * Duration in milliseconds, read by createAnimator. init overwrites it from the
     * wheelAnimationSpeed attribute before any animator is created, so changing it later does not
     * affect the existing animators.
     */
    private var animationSpeed = 500

    private lateinit var wheelRenderer: ArcRenderer
    private lateinit var progressRenderer: ArcRenderer

    private val textBounds: Rect = Rect()
    /**
     * Centre alignment makes the x passed to drawText the horizontal middle of the text.
     */
    private val textPaint: Paint = Paint().apply {
        textSize = Conversions.dpToPxFloat(28f)
        textAlign = Paint.Align.CENTER
    }
    /**
     * The setter measures the new text into textBounds, which onDraw uses to place the baseline.
     */
    var text: String = ""
        set(value) {
            field = value
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            invalidate()
        }

    /**
     * The animator starts with a 0 to 0 range; applyProgress sets the real endpoints before each
     * start. Each frame writes animatedValue into the renderer's progress and redraws the view.
     */
    private fun createAnimator(renderer: ArcRenderer): ValueAnimator {
        return ValueAnimator.ofFloat(DEFAULT_VALUE.toFloat(), DEFAULT_VALUE.toFloat()).apply {
            duration = animationSpeed.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener {
                renderer.progress = it.animatedValue as Float
                invalidate()
            }
        }
    }

    /**
     * The ARC default is stored without running the setter. init later assigns the attribute's
     * style through the setter, because the setter dereferences both lateinit renderers.
     */
    var style: WheelStyle = WheelStyle.ARC
        set(value) {
            field = value

            // For example, FULL_TOP gives start 270 and sweep 360, a closed circle starting at
            // twelve o'clock.
            val (startAngle, sweepAngle) = computeArcAngles(value)

            wheelRenderer.startAngle = startAngle
            wheelRenderer.sweepAngle = sweepAngle
            progressRenderer.startAngle = startAngle
            progressRenderer.sweepAngle = sweepAngle

            invalidate()
        }

    init {
        run {
            val ta = context.obtainStyledAttributes(attrs, StyleableIds.ProgressWheelView)
            val progressColor = ta.getColor(StyleableIds.ProgressWheelView_wheelProgressColor, 0)
            val secondaryColor = ta.getColor(StyleableIds.ProgressWheelView_wheelSecondaryColor, 0)
            // Defaults to 500 ms when the attribute is absent.
            animationSpeed = ta.getInteger(StyleableIds.ProgressWheelView_wheelAnimationSpeed, 500)

            val wheelSize = ta.getDimension(
                StyleableIds.ProgressWheelView_wheelSize,
                Conversions.dpToPxFloat(6f)
            )

            // Defaults to the wheel width, so without this attribute both arcs have the same
            // thickness.
            val progressSize = ta.getDimension(
                StyleableIds.ProgressWheelView_wheelProgressSize,
                wheelSize
            )

            // The integer is used as an index into WheelStyle.entries, with 0 selecting the first
            // entry. An index outside the enum prints a stack trace, and then the null from
            // getOrNull makes construction fail.
            val styleIndex = ta.getInt(StyleableIds.ProgressWheelView_wheelStyle, 0)
            val wheelStyle = runCatching {
                WheelStyle.entries[styleIndex]
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()!!
            val (startAngle, sweepAngle) = computeArcAngles(wheelStyle)


            // Width is set on both the paint and the renderer's strokeWidth; onSizeChanged reads
            // the latter for the inset.
            wheelRenderer = ArcRenderer(arcBounds, secondaryColor,startAngle, sweepAngle).apply {
                paint.strokeWidth = wheelSize
                strokeWidth = wheelSize
            }

            progressRenderer = ArcRenderer(arcBounds, progressColor,startAngle, sweepAngle).apply {
                paint.strokeWidth = progressSize
                strokeWidth = progressSize
            }

            // Runs the setter only now that both renderers exist, so the style field and the
            // renderer angles agree.
            style = wheelStyle

            progressAnimator = createAnimator(progressRenderer)
            secondaryProgressAnimator = createAnimator(wheelRenderer)

            ta.recycle()
        }

        // The layout preview shows half progress over a full secondary wheel.
        if (isInEditMode) {
            progressRenderer.progress = 50f
            wheelRenderer.progress = 100f
        }
    }

    /**
     * Progress is a percentage in the range 0 to 100; applyProgress ignores other values.
     */
    fun setProgress(progress: Float, animate: Boolean = false) {
        applyProgress(progressRenderer, progressAnimator, progress, animate)
    }

    fun setSecondaryProgressToFull(animate: Boolean = false) {
        applyProgress(wheelRenderer, secondaryProgressAnimator, 100f, animate)
    }

    private fun applyProgress(
        renderer: ProgressRenderer,
        animator: ValueAnimator,
        progress: Float,
        animate: Boolean = false,
    ) {
        // Out-of-range values are silently dropped; for example, 120 leaves the wheel unchanged.
        if (progress < 0f || progress > 100f) {
            return
        }
        val currentProgress = renderer.progress
        // An equal value returns early, so no zero-length animation starts and no extra redraw
        // happens.
        if (progress == currentProgress) {
            return
        }
        if (animate) {
            // The animation starts from the value currently shown, so an interrupted run continues
            // from where it stopped. For example, if the wheel is at 40 while heading to 80, then
            // setProgress(20, true) animates from 40 to 20.
            animator.setFloatValues(currentProgress, progress)
            animator.cancel()
            animator.start()
        } else {
            // Pausing stops a running animation so that its update listener cannot overwrite the
            // value set on the next line.
            animator.pause()
            renderer.progress = progress
            invalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressAnimator.removeAllListeners()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The secondary wheel is drawn first so the progress arc paints over it.
        wheelRenderer.draw(canvas)
        progressRenderer.draw(canvas)

        if (style == WheelStyle.ARC) {
            // The baseline is lifted by textBounds.bottom, the distance the text extends below its
            // baseline, so that part stays inside the view.
            canvas.drawText(
                text,
                width / 2f,
                height - textBounds.bottom.toFloat(),
                textPaint
            )
        }
    }

    /**
     * Content is ignored: the wanted size is the suggested minimum plus padding, resolved against
     * the parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val finalWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val finalHeight = suggestedMinimumHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(finalWidth, widthMeasureSpec),
            resolveSize(finalHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val width = w.toFloat()
        val height = h.toFloat()
        viewBounds.set(0f, 0f, width, height)
        // The arc is inset by the wheel's stroke width. For example, a 200×200 view with a 6 px
        // wheel gets arc bounds from 6 to 194.
        val offset = wheelRenderer.strokeWidth
        arcBounds.set(
            offset,
            offset,
            width - offset,
            height - offset,
        )
        Path()
    }

    /**
     * The text paint is recoloured as well, so the text matches the progress arc.
     */
    fun setProgressColor(color: Int) {
        val paint = progressRenderer.paint
        paint.color = color
        progressRenderer.color = color
        textPaint.setColor(color)
        invalidate()
    }

    /**
     * Set the size of the progress bar
     */
    fun setProgressSize(sizeInPixel: Float) {
        val px = Conversions.dpToPxFloat(sizeInPixel)

        val paint = progressRenderer.paint
        paint.strokeWidth = px
        progressRenderer.strokeWidth = px
        invalidate()
    }

    /**
     * Unlike setProgressColor, this leaves the text colour unchanged.
     */
    fun setSecondaryProgressColor(color: Int) {
        val paint = wheelRenderer.paint
        paint.color = color
        wheelRenderer.color = color
        invalidate()
    }

    /**
     * Set the size of the wheel
     */
    fun setWheelSize(sizeInPixel: Float) {
        val px = Conversions.dpToPxFloat(sizeInPixel)

        val paint = wheelRenderer.paint
        paint.strokeWidth = px
        wheelRenderer.strokeWidth = px
        invalidate()
    }

    companion object {
        /**
         * Both the start and end value of every newly created animator.
         */
        val DEFAULT_VALUE = 0

        // Full styles draw a closed circle from the top or bottom; the others an open arc.
        private fun computeArcAngles(style: WheelStyle): Pair<Float, Float> {
            // Canvas angles run clockwise from three o'clock. The open arc starts at 115° and
            // sweeps 307° to end at 62°, which leaves a 53° gap at the bottom where the ARC-style
            // text is drawn.
            val startAngle: Float
            when (style) {
                WheelStyle.FULL_TOP -> startAngle = 270f
                WheelStyle.FULL_BOTTOM -> startAngle = 90f
                else -> startAngle = 115f
            }

            val sweepAngle: Float
            when (style) {
                WheelStyle.FULL_TOP, WheelStyle.FULL_BOTTOM -> sweepAngle = 360f
                else -> sweepAngle = 307f
            }
            return startAngle to sweepAngle
        }
    }
}
