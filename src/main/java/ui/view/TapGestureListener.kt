/*
 * Gesture listener that runs the callback on single tap-up and keeps the default return value.
 */
package ui.view

import android.view.GestureDetector
import android.view.MotionEvent

class TapGestureListener(private val onTap: () -> Any?) : GestureDetector.SimpleOnGestureListener() {
  override fun onSingleTapUp(e: MotionEvent): Boolean {
    onTap()
    return super.onSingleTapUp(e)
  }
}
