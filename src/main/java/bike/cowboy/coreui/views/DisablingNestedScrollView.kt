/*
 * A NestedScrollView whose interception of touch events for scrolling can be switched off with a
 * flag.
 */
package bike.cowboy.coreui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class DisablingNestedScrollView : NestedScrollView {

    var scrollEnabled = true

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While the flag is false, no touch is intercepted, so children keep receiving them.
        return scrollEnabled && super.onInterceptTouchEvent(ev)
    }
}
