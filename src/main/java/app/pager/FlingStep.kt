/*
 * Drives one frame of a page fling. Each call reads the animation's current value, feeds the
 * difference from lastValue into the scroll position, and stops the animation when the position
 * consumes less than the step, the value passes offset, or the target page is settled. cancelled
 * and lastValue are Ref fields that the caller shares, so their updates outlive the call. If the
 * target page leaves the range without settling, a FlingInterruptedException carries out its
 * offset and the layout result.
 */
package app.pager

import animation.LayoutResult
import animation.LayoutState
import gestures.ScrollPosition

class FlingStep(
    val prev: PagerLayout,
    val startIndex: Int,
    val density: Float,
    val lastValue: kotlin.jvm.internal.Ref.FloatRef,
    val state: ScrollPosition,
    val cancelled: kotlin.jvm.internal.Ref.BooleanRef,
    val isNext: Boolean,
    val offset: Float,
    val flingCount: kotlin.jvm.internal.Ref.IntRef,
    val isRunning: Int,
    val layoutState: kotlin.jvm.internal.Ref.ObjectRef<LayoutResult>,
) : Function1<LayoutState, Unit> {

    override fun invoke(p1: LayoutState) {
        // Bounds check before animation
        if (!isPageOutOfRange(prev, startIndex)) {
            val currentValue = (p1.valueState.value as Number).toFloat()
            // When density is positive the value is raised to at least density; otherwise it is
            // lowered to at most density. For example, density 2 turns 0.5 into 2.
            val clampedValue = if (density > 0.0f) {
                currentValue.coerceAtLeast(density)
            } else {
                currentValue.coerceAtMost(density)
            }
            val step = clampedValue - lastValue.element
            val applied = state.consume(step)
            if (!isPageOutOfRange(prev, startIndex) && !isSettled(isNext, prev, startIndex, isRunning)) {
                // If the position accepts less than the step, the animation stops and cancelled is
                // cleared before returning, so lastValue keeps its old value.
                if (step != applied) {
                    p1.stop()
                    cancelled.element = false
                    return
                }
                lastValue.element += step
                val finalVal = (p1.valueState.value as Number).toFloat()
                if (isNext) {
                    if (finalVal > offset) {
                        p1.stop()
                    }
                } else {
                    if (finalVal < -offset) {
                        p1.stop()
                    }
                }
                if (isNext) {
                    // After at least two flings, a target more than 100 pages past the first
                    // visible page snaps to 100 pages short of it. For example, a start of 250
                    // with a first page of 120 snaps to 150.
                    if (flingCount.element >= 2 && startIndex - prev.firstIndex() > 100) {
                        prev.snapTo(state, startIndex - 100, 0)
                    }
                } else {
                    if (flingCount.element >= 2 && prev.lastIndex() - startIndex > 100) {
                        prev.snapTo(state, startIndex + 100, 0)
                    }
                }
            }
        }

        // Settled check
        if (isSettled(isNext, prev, startIndex, isRunning)) {
            prev.snapTo(state, startIndex, isRunning)
            cancelled.element = false
            p1.stop()
        } else if (isPageOutOfRange(prev, startIndex)) {
            val offsetVal = prev.offsetOf(startIndex)
            throw FlingInterruptedException(offsetVal, layoutState.element)
        }
    }
}
