/*
 * Draws a ring split into equal arcs that fill one after another, each over a five-second linear
 * animation, and wraps back to the first arc after the last. Setting sliceCount rebuilds the arc
 * list. Each animator repeat calls advanceSlice, which moves currentPart on. The currentPart
 * setter zeroes the progress, starts a fresh animator and reports the new index through
 * onProgressPartFinished. onDraw then paints every track arc, every finished arc in full, and the
 * current arc scaled by currentProgress.
 */
package bike.cowboy.app.features.trips.details.record

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.Style.STROKE
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import bike.cowboy.app.R
import io.sentry.vendor.dpToPx

class SlicedCircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ProgressBar(context, attrs, defStyleAttr) {

    /**
     * The second value is passed to drawArc as the sweep length, not as an end angle.
     */
    data class Arc(val startAngle: Float, val endAngle: Float)

    /**
     * Example with 4 slices and a 12° gap: each sweep is 360/4 − 12 = 78°. Slice 0 starts at −90 +
     * 6 = −84°, and slice 1 starts at 90 − 84 = 6°. The gap is split evenly around the top.
     */
    var sliceCount: Int = 1
        set(size) {
            field = size

            val gap = sliceGap.toFloat()

            // Slices are separated by the gap; the first one starts at the top of the circle
            val sweepAngle = 360f / size.toFloat() - gap
            arcs = List(size) { i ->
                val angle = (sweepAngle + gap) * i + -90 + sliceGap / 2
                Arc(angle, sweepAngle)
            }

            invalidate()
        }

    var onProgressPartFinished: ((Int) -> Unit)? = null

    /**
     * Read while trackPaint is initialised, so the color is resolved during construction.
     */
    private val trackColor by lazy { ContextCompat.getColor(context, R.color.disabled_white_button) }

    private val progressColor by lazy { ContextCompat.getColor(context, R.color.primary_blue) }

    private val trackPaint = Paint().apply {
        strokeWidth = 1.75F.dpToPx()
        color = trackColor
        style = STROKE
        isAntiAlias = true
    }

    private val progressPaint = Paint().apply {
        strokeWidth = 1.75F.dpToPx()
        color = progressColor
        style = STROKE
        isAntiAlias = true
    }

    /**
     * Each assignment restarts the animation from zero and notifies the listener, even when the
     * value is unchanged.
     */
    private var currentPart: Int = 0
        set(value) {
            field = value

            setCurrentProgress(0f)
            startAnimation()

            onProgressPartFinished?.invoke(currentPart)
        }

    private var currentProgress: Float = 0f

    fun advanceSlice() {
        // Clears the old animator's repeat listener before the currentPart setter replaces that
        // animator.
        animator?.removeAllListeners()

        // After the last slice the index wraps to 0, so the cycle never ends.
        currentPart = if (currentPart < sliceCount - 1) {
            currentPart + 1
        } else {
            0
        }
    }

    fun startAnimation() {
        animator?.cancel()

        // Each repeat advances the slice, which builds a new animator. As a result, each slice
        // gets one 5000 ms pass from 0 to 1.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 5000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    advanceSlice()
                }
            })

            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                setCurrentProgress(progress)
            }
        }

        animator?.start()
    }

    private fun setCurrentProgress(progress: Float) {
        currentProgress = progress
        invalidate()
    }

    private var arcs: List<Arc> = emptyList()

    private val arcBounds = RectF()

    private var animator: ValueAnimator? = null

    private val sliceGap = 12

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the current slice if its animation was stopped by a detach.
        if (animator?.isStarted == false) startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animation and keeps repeats from advancing slices after detach.
        animator?.removeAllListeners()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val arcs = arcs

        // With zero or one arc, only a full track circle is drawn and no progress is shown.
        if (arcs.isEmpty() || arcs.size <= 1) {
            canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint)
            return
        }

        arcs.forEach { canvas.drawArc(arcBounds, it.startAngle, it.endAngle, false, trackPaint) }

        // Slices before currentPart are complete and are drawn at full sweep.
        val fulfillItems = arcs.filterIndexed { index, _ -> index < currentPart }

        fulfillItems.forEach { arc ->
            canvas.drawArc(arcBounds, arc.startAngle, arc.endAngle, false, progressPaint)
        }

        val currentItem = arcs[currentPart]
        // A currentProgress of 0.5 on a 78° slice draws 39°.
        canvas.drawArc(arcBounds, currentItem.startAngle, currentItem.endAngle * currentProgress, false, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The requested size is only the suggested minimum plus padding, resolved against the
        // parent's spec.
        val width = suggestedMinimumWidth + paddingLeft + paddingRight
        val height = suggestedMinimumHeight + paddingTop + paddingBottom
        setMeasuredDimension(ui.view.resolveSize(width, widthMeasureSpec), ui.view.resolveSize(height, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Insets the arc bounds by 4dp on every side so the 1.75dp stroke stays inside the view.
        val left = 4f.dpToPx()
        val top = 4f.dpToPx()
        val right = w - 4f.dpToPx()
        val bottom = h - 4f.dpToPx()
        arcBounds.set(left, top, right, bottom)
    }
}
