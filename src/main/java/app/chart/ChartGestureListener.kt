package app.chart

import android.view.MotionEvent
import kotlin.math.abs

/**
 * Forwards fast horizontal flings on the chart to the owner's swipe listener
 * (-1 for a fling to the right, +1 for a fling to the left).
 */
class ChartGestureListener(private val owner: SummaryChartController) :
    EmptyChartGestureListener() {

    override fun onChartFling(
        motionEvent1: MotionEvent,
        motionEvent2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ) {

        // Horizontal distance between the two events, in pixels.
        val dx = abs(motionEvent1.x - motionEvent2.x)
        // Both the distance (over 250) and the horizontal speed (over 200) must pass.
        if (abs(dx) > 250f && abs(velocityX) > 200f) {
            owner.swipeListener?.invoke(
                if (velocityX > 0f) -1 else 1
            )
        }
    }
}
