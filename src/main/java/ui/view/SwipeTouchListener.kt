/*
 * Drags a view under the finger and locks to one axis after a 50 px move. On release it either
 * reports a swipe or animates the view back.
 */
package ui.view

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class SwipeTouchListener(
  private val detector: GestureDetector,
  private val swipeEnabled: Boolean,
  private val onSwipe: (NotificationSource)->Unit
) : View.OnTouchListener {
  private var direction: NotificationSource? = null
  /**
   * The offset from the raw touch to the view position keeps the grab point under the finger.
   */
  private var dX = 0f
  private var dY = 0f
  private var rawX = 0f
  private var rawY = 0f
  private var initialX = 0f
  private var initialY = 0f

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    // The detector sees every event, even with swiping disabled.
    detector.onTouchEvent(event)
    if (!swipeEnabled) return false

    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        rawX = event.rawX; rawY = event.rawY
        dX = v.x - rawX; dY = v.y - rawY
        initialX = v.x;  initialY = v.y
        direction = null
        return true
      }

      MotionEvent.ACTION_MOVE -> {
        val x = event.rawX + dX
        val y = event.rawY + dY
        val deltaX = abs(x - initialX)
        val deltaY = abs(y - initialY)

        // Direction locks once either axis passes 50 px. For example, deltaX 60 and deltaY 20
        // gives HORIZONTAL, which then holds for the whole gesture.
        if (direction == null && (deltaX > 50f || deltaY > 50f))
          direction = if (deltaX > deltaY) NotificationSource.HORIZONTAL else NotificationSource.VERTICAL

        when {
          direction == NotificationSource.HORIZONTAL -> { v.x = x; v.y = initialY }
          // Vertical drags follow only upward motion; downward motion leaves the view in place.
          direction == NotificationSource.VERTICAL && y <= initialY -> { v.x = initialX; v.y = y }
        }
        return true
      }

      MotionEvent.ACTION_UP -> {
        val diffX = abs(v.x - initialX)
        val diffYNeg = initialY - v.y
        // A swipe needs more than 150 px sideways or upward. ALL is reported when no direction
        // locked.
        if (diffX > 150f || diffYNeg > 150f) {
          onSwipe(direction ?: NotificationSource.ALL)
        } else {
          v.animate().x(initialX).y(initialY).setDuration(150L).start()
        }
        return true
      }
    }
    // Other actions, including cancel, are not consumed and leave the view where it is.
    return false
  }
}
