/*
 * Turns RecyclerView scroll events into snapped-item positions: both scroll hooks funnel into
 * dispatchSnapPosition, which asks the SnapHelper for the snap view and calls back only when the
 * position differs from the last one stored.
 */
package app.autounlock

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Listens to snap position changes from a SnapHelper.
 * Can be configured to notify the snap position either when the scroll state becomes idle
 * or when the position changes during scrolling.
 */
class SnapPositionListener(
    private val snapHelper: SnapHelper,
    private val behavior: SnapNotifyBehavior = SnapNotifyBehavior.NOTIFY_ON_SCROLL,
    private val callback: ((Int) -> Unit)? = null
) : RecyclerView.OnScrollListener() {
    private var lastPosition = RecyclerView.NO_POSITION
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == SnapNotifyBehavior.NOTIFY_ON_SCROLL_STATE_IDLE &&
            newState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            dispatchSnapPosition(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == SnapNotifyBehavior.NOTIFY_ON_SCROLL) {
            dispatchSnapPosition(recyclerView)
        }
    }

    fun dispatchSnapPosition(view: RecyclerView) {
        val snapView = view.layoutManager?.let(snapHelper::findSnapView)
        // With no layout manager or no snap view the position becomes NO_POSITION, which still
        // counts as a change.
        val position = view.layoutManager?.let {
            if (snapView != null) {
                it.getPosition(snapView)
            } else {
                RecyclerView.NO_POSITION
            }
        } ?: RecyclerView.NO_POSITION

        if (lastPosition != position) {
            // In scroll mode the first move away from NO_POSITION is stored silently: for example
            // -1 to 3 reports nothing, then 3 to 4 reports 4.
            if (behavior == SnapNotifyBehavior.NOTIFY_ON_SCROLL_STATE_IDLE ||
                lastPosition != RecyclerView.NO_POSITION
            ) {
                callback?.invoke(position)
            }
            lastPosition = position
        }
    }
}
