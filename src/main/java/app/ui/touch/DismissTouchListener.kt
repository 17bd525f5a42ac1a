/*
 * Type 0 consumes every touch; any other type calls hideKeyboard on the touched view and returns
 * false so handling continues.
 */
package app.ui.touch

import android.view.MotionEvent
import android.view.View
import ui.view.hideKeyboard

class DismissTouchListener(private val type: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                true
            }
            else -> {
                view.hideKeyboard()
                false
            }
        }
    }
}
