package app.ui.progress

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.view.View

import app.animation.Interpolators
import app.ui.kit.CanvasDrawable

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

/**
 * Draws the icon scaled around a pivot. setExpanded runs the alpha and scale animations either
 * together or one after the other.
 */
internal class AnimatedIndicator(
    iconId: Int,
    context: Context,
    val view: View,
    withGap: Boolean,
    private val flipped: Boolean = false,
    private val gravity: Int = 1,
) : CanvasDrawable {

    val icon: LottieDrawable = LottieDrawable()
    private var offset: Float = 0.toFloat()
    private var expanded: Boolean = false
    private val duration: Long = 240
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    var scale = 1f
    /**
     * setExpanded(false) in init does nothing because expanded already starts false, so this
     * animator and the set are first created on the first real state change.
     */
    private val expandAnimator = lazy {
        ValueAnimator.ofFloat(.5f, 1f).apply {
            addUpdateListener(AnimatorUpdateDispatcher(this@AnimatedIndicator, 2))
        }
    }
    private val animatorSet = lazy {
        AnimatorSet().apply {
            if (withGap) {
                // With a gap, scaling starts only after the 240 ms alpha animation ends; otherwise
                // both run at once.
                play(animator).before(expandAnimator.value)
            } else {
                play(animator).with(expandAnimator.value)
            }
        }
    }

    init {
        animator.duration = duration
        animator.addUpdateListener(AnimatorUpdateDispatcher(this, 0))
        LottieCompositionFactory.fromRawRes(
            context,
            iconId,
        ).addListener {
            icon.setComposition(it)
        }
        setExpanded(false)
    }

    /**
     * Updates the offset and redraws.
     */
    fun setOffset(offSet: Float) {
        this.offset = offSet
        view.invalidate()
    }

    /**
     * Animates the icon between its collapsed and expanded state.
     */
    fun setExpanded(expanded: Boolean) {
        // Repeated calls with the current state are ignored, so a running animation is not
        // restarted.
        if (this.expanded != expanded) {
            this.expanded = expanded

            val fromValue: Float
            val toValue: Float
            if (expanded) {
                fromValue = 0f
                toValue = 1f
            } else {
                fromValue = 1f
                toValue = 0f
            }
            animator.setFloatValues(fromValue, toValue)
            animator.interpolator = if (expanded) Interpolators.expand else Interpolators.collapse
            // Scale moves between 0.5 and 1. Before the first change, scale stays at 1 even though
            // the state is collapsed.
            expandAnimator.value.setFloatValues(
                if (expanded) .5f else 1f,
                if (expanded) 1f else .5f,
            )
            expandAnimator.value.interpolator = if (expanded) Interpolators.expand else Interpolators.collapse
            animatorSet.value.start()
        }
    }

    override fun draw(canvas: Canvas) {
        // save/restore keep this scale from affecting anything drawn on the canvas afterwards.
        canvas.save()
        // The pivot is the view's horizontal centre and the icon's vertical centre shifted by
        // offset. For example, height 48 and offset 10 give pivot y 34.
        canvas.scale(
            scale,
            scale,
            view.width / 2f,
            (icon.intrinsicHeight / 2f) + offset,
        )
        icon.draw(canvas)
        canvas.restore()
    }
}
