/*
 * A CoordinatorLayout behavior that slides its child down out of view while vertical nested
 * content scrolls forward, and back into place when it scrolls back. onLayoutChild has to run
 * first: it measures the distance to slide and resolves the durations and interpolators from the
 * theme. hide and show share visibilityState and currentAnimator, so each cancels the other's
 * running animation before starting its own.
 */
package bike.cowboy.app.features.home

import com.google.android.material.motion.MotionUtils
import android.animation.TimeInterpolator
import android.content.Context
import android.support.v4.media.g_2
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import bike.cowboy.app.R
import app.dashboard5.HideBehaviorAnimatorListener
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

/**
 * Slides the child below its slot on positive dy and back on negative dy. A hide while a
 * registered listener exists throws instead.
 */
class HideBehavior<V : View>(context: Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<V>(context, attrs) {
    companion object {
        private val showDurationAttr = R.attr.motionDurationLong1
        private val hideDurationAttr = R.attr.motionDurationLong2
        private val interpolatorAttr = R.attr.motionEasingLinear
    }

    private var showDuration = 0
    private var hideDuration = 0
    private var showInterpolator: TimeInterpolator? = null
    private var hideInterpolator: TimeInterpolator? = null
    /**
     * Child height plus bottom margin, e.g. 56 px + 16 px = 72 px. It stays 0 until the first
     * layout.
     */
    private var hiddenOffset = 0

    // If the the associated view is visible, this is the non-animated, or final visibility state
    // (2 = shown, 1 = hidden).
    private var visibilityState = 2
    internal var currentAnimator: ViewPropertyAnimator? = null
    private val listeners = LinkedHashSet<Any>()

    /**
     * Returning false leaves the child's actual layout to the parent. The cast relies on
     * CoordinatorLayout children carrying margin layout params.
     */
    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        hiddenOffset = child.measuredHeight + (child.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        // Durations fall back to 225 ms for show and 175 ms for hide. Both interpolators read the
        // same attribute, so they differ only when that attribute is missing.
        showDuration = MotionUtils.resolveThemeDuration(child.context, showDurationAttr, 225)
        hideDuration = MotionUtils.resolveThemeDuration(child.context, hideDurationAttr, 175)
        showInterpolator = MotionUtils.resolveThemeInterpolator(child.context, interpolatorAttr, LinearOutSlowInInterpolator())
        hideInterpolator = MotionUtils.resolveThemeInterpolator(child.context, interpolatorAttr, FastOutLinearInInterpolator())
        return false
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        // Nothing is consumed. Positive dy hides, negative dy shows, and 0 does nothing.
        if (dy > 0) {
            hide(child, true)
        } else if (dy < 0) {
            show(child, true)
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean {
        // Equality means a request naming both axes is declined. Only an accepted nested scroll
        // delivers onNestedPreScroll.
        return axes == View.SCROLL_AXIS_VERTICAL
    }

    fun animateTranslationY(
        view: V,
        translationY: Int,
        duration: Long,
        interpolator: TimeInterpolator?,
    ) {
        // The child is made visible before sliding to 0, so a child left GONE is seen entering.
        // The stored animator lets the next hide or show cancel it.
        if (translationY == 0) view.visibility = View.VISIBLE
        currentAnimator = view.animate()
            .translationY(translationY.toFloat())
            .setInterpolator(interpolator)
            .setDuration(duration)
            .setListener(HideBehaviorAnimatorListener(translationY, view, this))
    }

    fun hide(child: V, animate: Boolean) {
        // An already invisible or already hiding child is left alone.
        if (child.visibility != View.VISIBLE || visibilityState == 1) {
            return
        }
        if (currentAnimator != null) {
            currentAnimator!!.cancel()
            child.clearAnimation()
        }
        // The state flips before the listener check, so it already reads hidden when that check
        // throws.
        visibilityState = 1
        // A registered listener cannot be notified and fails here.
        val iterator = listeners.iterator()
        if (iterator.hasNext()) {
            throw g_2.f(iterator)
        }
        // Not laid out yet, the child has no offset to slide to: it is simply gone.
        if (hiddenOffset == 0) {
            child.visibility = View.GONE
            return
        }
        // When animate is false the duration is 0, so the child jumps straight to the offset.
        animateTranslationY(
            child,
            hiddenOffset,
            (if (animate) hideDuration else 0).toLong(),
            hideInterpolator,
        )
    }

    fun show(child: V, animate: Boolean) {
        // A GONE child, or one in the middle of hiding, passes this check and is shown again.
        if ((child.visibility == View.VISIBLE && visibilityState == 2)) {
            return
        }
        if (currentAnimator != null) {
            currentAnimator!!.cancel()
            child.clearAnimation()
        }
        visibilityState = 2
        // A registered listener cannot be notified and fails here.
        val iterator = listeners.iterator()
        if (iterator.hasNext()) {
            throw g_2.f(iterator)
        }
        animateTranslationY(
            child, 0, (if (animate) showDuration else 0).toLong(),
            showInterpolator,
        )
    }
}
