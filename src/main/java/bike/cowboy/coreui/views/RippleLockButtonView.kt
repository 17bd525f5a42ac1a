/*
 * Draws a circular lock button: a thin outer ring, a filled inner disc whose radius grows with a
 * progress value, and an optional centred icon bitmap. startRipple runs progressAnimator, and each
 * frame calls setProgress, which stores the value and invalidates so that onDraw redraws at the
 * new radius. A RippleAnimationListener on the same animator handles start, end and cancel. That
 * listener is dropped on detach and re-added on attach. onDraw centres everything on bounds, so
 * onSizeChanged must run before drawing gives useful output.
 */
package bike.cowboy.coreui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import app.ui.kit.RippleAnimationListener
import kotlin.jvm.internal.Ref
import android.view.animation.LinearInterpolator as ProgressInterpolator
import bike.cowboy.app.R.styleable as StyleableIds
import io.sentry.vendor.Conversions

class RippleLockButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /** Moves the ripple to the animator's current progress. */
        @JvmStatic
        fun onRippleAnimationUpdate(view: RippleLockButtonView, animation: ValueAnimator) =
            view.setProgress(animation.animatedValue as Float)

        /** Clears the ripple. */
        @JvmStatic
        fun resetRipple(view: RippleLockButtonView) = view.setProgress(0f)
    }

    private lateinit var progressListener: RippleAnimationListener

    /**
     * Runs linearly from 0.4 to 1 over 500 ms, so the disc first appears at 40% of its full size
     * rather than growing from a point.
     */
    private val progressAnimator: ValueAnimator = ValueAnimator.ofFloat(0.4f, 1f).apply {
        interpolator = ProgressInterpolator()
        duration = 500
        addUpdateListener {
            setProgress(it.animatedValue as Float)
        }
    }.also {
        // Set when the running animation is cancelled, so its end is not reported
        val isCancelled = Ref.BooleanRef()
        // ValueAnimator calls onEnd after onCancel as well, so the flag keeps a cancelled run from
        // being reported as ended; each start and end clears the ripple.
        progressListener = RippleAnimationListener(isCancelled, this, isCancelled, this, isCancelled, this)
        it.addListener(progressListener)
    }

    /**
     * Animates bitmapPaint's alpha from 0 (invisible) to 255 (opaque) over 200 ms, invalidating
     * each frame so the icon is redrawn at the new alpha.
     */
    private val fadeAnimator: ValueAnimator = ValueAnimator.ofInt(0, 255).apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = 200
        addUpdateListener {
            bitmapPaint.alpha = it.animatedValue as Int
            invalidate()
        }
    }

    var onAnimEndedListener: (() -> Unit)? = null
    var onAnimCancelledListener: (() -> Unit)? = null

    /** Starts the ripple; [onAnimEndedListener] runs when it completes. */
    fun startRipple() = progressAnimator.start()

    /** Cancels a running ripple, which clears it and runs [onAnimCancelledListener]. */
    fun cancelRipple() {
        // The isRunning guard means the cancel path of progressListener only runs for a ripple
        // that is in progress.
        if (progressAnimator.isRunning) progressAnimator.cancel()
    }

    private var iconBitmap: Bitmap? = null

    private val bitmapPaint: Paint = Paint()

    private val bounds: RectF = RectF()

    @ColorInt
    private var color: Int = 0

    private var progress = 0F

    lateinit var outerCirclePaint: Paint

    private lateinit var innerCircle: Paint

    /**
     * The colour must be read before the two paints below are built, since both copy it; without
     * attrs it stays DEFAULT_VALUE.
     */
    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableIds.RippleLockButtonView)

            color = a.getColor(StyleableIds.RippleLockButtonView_color, DEFAULT_VALUE)

            a.recycle()
        }

        outerCirclePaint = Paint().apply {
            strokeWidth = Conversions.dpToPxFloat(0.5f)
            color = this@RippleLockButtonView.color
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        innerCircle = Paint().apply {
            color = this@RippleLockButtonView.color
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is already added at construction, and onDetachedFromWindow drops it;
        // removing before adding keeps exactly one registration after every attach.
        progressAnimator.removeListener(progressListener)
        progressAnimator.addListener(progressListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressAnimator.removeAllListeners()
        fadeAnimator.removeAllListeners()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Progress 0 is the cleared state set by resetRipple, so nothing is drawn, not even the
        // outer ring.
        if (progress == 0f) {
            return
        }

        val cx = bounds.centerX()
        val cy = bounds.centerY()

        // Example: with bounds 100 px wide, stroke width s and progress 0.4, the inner radius is
        // 50 × 0.4 − s = 20 − s; at progress 1 it is 50 − s, the same as the outer ring's radius.
        val innerRadius: Float = (bounds.width() / 2f * progress) - outerCirclePaint.strokeWidth
        canvas.drawCircle(cx, cy, innerRadius, innerCircle)

        val radius: Float = (bounds.width() / 2f) - outerCirclePaint.strokeWidth
        canvas.drawCircle(cx, cy, radius, outerCirclePaint)

        // The icon is centred on bounds and then shifted up and left by Conversions.dpToPx(1); its
        // width and height are halved with integer division.
        iconBitmap?.let {
            canvas.drawBitmap(
                it,
                bounds.centerX() - it.width / 2 - Conversions.dpToPx(1),
                bounds.centerY() - it.height / 2 - Conversions.dpToPx(1),
                bitmapPaint
            )
        }
    }

    /**
     * The desired size is only padding plus the suggested minimum, resolved against each measure
     * spec through ui.view.resolveSize.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = paddingLeft + suggestedMinimumWidth + paddingRight
        val desiredHeight = paddingTop + suggestedMinimumHeight + paddingBottom

        setMeasuredDimension(
            ui.view.resolveSize(desiredWidth, widthMeasureSpec),
            ui.view.resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // bounds is the only source of the centre and radius in onDraw; until the first size
        // change it stays empty, so the centre is 0,0 and the width is 0.
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
    }

}
