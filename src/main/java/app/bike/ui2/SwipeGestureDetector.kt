/*
 * Converts gesture callbacks into SwipeDirection events passed to intercepter. Scrolls and flings
 * are classified by the angle between two touch points. Taps are reported as TAP, and a direction
 * is forwarded only when it changes. lastDirection holds the last classification between
 * callbacks, and an up or cancel event resets it to null.
 */
package app.bike.ui2

import android.view.GestureDetector
import android.view.MotionEvent

class SwipeGestureDetector(
        val intercepter: (SwipeDirection?) -> Unit) : GestureDetector.SimpleOnGestureListener() {


    var lastDirection: SwipeDirection? = null

    fun detectSwipe(event1: MotionEvent, event2: MotionEvent) {
        val x1: Float = event1.x
        val y1: Float = event1.y
        val x2: Float = event2.x
        val y2: Float = event2.y
        // The y difference is taken as y1 - y2 because screen y grows downward, so upward motion
        // gives a positive angle in degrees.
        val angle: Double = Math.toDegrees(Math.atan2((y1 - y2).toDouble(), (x2 - x1).toDouble()))

        // The bands are ±35° for RIGHT, 55–125° for UP and -125 to -55° for DOWN. Every other
        // angle, including the gaps between bands, gives LEFT. A move from (0,0) to (10,100) gives
        // about -84°, which is DOWN.
        val direction: SwipeDirection? = when {
            angle <= 35 && angle >= -35 -> SwipeDirection.RIGHT
            angle <= 125 && angle >= 55 -> SwipeDirection.UP
            angle <= -55 && angle >= -125 -> SwipeDirection.DOWN
            else -> SwipeDirection.LEFT
        }

        emitDirection(direction)

        // An up or cancel on either event resets lastDirection, so the next gesture can report the
        // same direction again.
        if (event1.action == MotionEvent.ACTION_UP || event1.action == MotionEvent.ACTION_CANCEL
                || event2.action == MotionEvent.ACTION_UP || event2.action == MotionEvent.ACTION_CANCEL) {
            emitDirection(null)
        }
    }

    fun emitDirection(direction: SwipeDirection?) {
        // don't repeat the same direction
        if (lastDirection != direction && direction != null || direction == SwipeDirection.TAP) {
            intercepter(direction)
        }

        lastDirection = direction
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 != null) {
            detectSwipe(e1, e2)
        }
        // Returning false leaves the event unconsumed.
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (e1 != null) {
            detectSwipe(e1, e2)
        } else {
            // Without a start event, both points are the same, so both deltas are zero, atan2
            // gives 0 and the move is classified as RIGHT.
            detectSwipe(e2, e2)
        }
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        emitDirection(SwipeDirection.TAP)
        return true
    }
}
