/*
 * A CoordinatorLayout that keeps one swipe-dismiss behavior and one layout params object. The
 * params are full width, wrap content in height and use bottom gravity. Callers attach or detach
 * the behavior on those params.
 */
package app.ui.kit

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.behavior.SwipeDismissBehavior

class DismissableCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    val swipeBehavior = SwipeDismissBehavior<ConstraintLayout>()
    val dismissLayoutParams: CoordinatorLayout.LayoutParams

    init {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the gravity 80 set below is
        // Gravity.BOTTOM.
        val params = CoordinatorLayout.LayoutParams(-1, -2)
        swipeBehavior.setSwipeDirection(0)
        params.gravity = 80
        dismissLayoutParams = params
    }

    fun setDismissable(dismissable: Boolean) {
        // Passing false clears the behavior, so a child laid out with these params can no longer
        // be swiped away.
        val behavior = if (dismissable) swipeBehavior else null
        dismissLayoutParams.setBehavior(behavior)
    }
}
