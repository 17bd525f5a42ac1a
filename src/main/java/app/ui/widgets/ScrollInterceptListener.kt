package app.ui.widgets

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import kotlin.math.abs

/**
 * Touch and scroll listener for a RecyclerView that scrolls along one axis only: when a drag
 * starts while the gesture runs predominantly along the other axis, the scroll is stopped.
 */
class ScrollInterceptListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    // Used to track RecyclerView scroll state.
    var scrollState = SCROLL_STATE_IDLE

    /**
     * -1 means no pointer is tracked yet. findPointerIndex then returns -1 and moves are ignored.
     */
    var activePointerId = -1
    var downX = 0
    var downY = 0

    var deltaX = 0
    var deltaY = 0

    override fun onInterceptTouchEvent(
        rv: RecyclerView,
        e: MotionEvent,
    ): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5f rounds non-negative coordinates to the nearest pixel, so 10.6
                // becomes 11.
                downX = (e.x + 0.5f).toInt()
                downY = (e.y + 0.5f).toInt()
            }

            // A newly added finger takes over tracking, and its position becomes the new origin.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                activePointerId = e.getPointerId(actionIndex)
                downX = (e.getX(actionIndex) + 0.5f).toInt()
                downY = (e.getY(actionIndex) + 0.5f).toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val index: Int = e.findPointerIndex(activePointerId)
                // Deltas freeze once dragging starts, so they describe how the gesture began.
                if (index >= 0 && scrollState != SCROLL_STATE_DRAGGING) {
                    val x: Int = (e.getX(index) + 0.5f).toInt()
                    val y: Int = (e.getY(index) + 0.5f).toInt()

                    deltaX = x - downX

                    // The vertical delta is measured from the down position like the horizontal one.
                    deltaY = y - downY
                }
            }
        }
        // Always false, so this listener only observes touches and never consumes them.
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // We do not intercept touch events.
    }

    override fun onTouchEvent(
        rv: RecyclerView,
        e: MotionEvent,
    ) {
        // NOOP - onInterceptTouchEvent() never returns true, so touch events are never handed here.
    }

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        // Uses the deltas from the latest moves, checked only on the idle-to-dragging transition.
        val previousState = scrollState
        scrollState = newState

        // Detect a scroll has started here.
        if (previousState == SCROLL_STATE_IDLE && newState == SCROLL_STATE_DRAGGING) {
            // If the gesture runs along the axis the list cannot scroll, stop the scroll.
            val layoutManager = recyclerView.layoutManager ?: return
            val canScrollHorizontal = layoutManager.canScrollHorizontally()
            val canScrollVertical = layoutManager.canScrollVertically()
            // Only single-axis layouts are checked. A layout that scrolls both ways or neither is
            // left alone.
            if (canScrollHorizontal != canScrollVertical) {
                // For example, a horizontal list with deltaX 5 and deltaY 20 counts as a vertical
                // gesture and is stopped. Equal deltas never stop the scroll.
                val hasScrollGesturedHorizontally =
                    canScrollHorizontal &&
                        (abs(deltaY) > abs(deltaX))
                val hasScrollGesturedVertically =
                    canScrollVertical &&
                        (abs(deltaX) > abs(deltaY))
                if (hasScrollGesturedHorizontally || hasScrollGesturedVertically) {
                    // Reset the scroll state, then cancel the fling momentum and any smooth scroll.
                    recyclerView.stopScroll()
                }
            }
        }
    }
}
