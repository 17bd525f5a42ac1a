package app.swipe

import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior

/**
 * Runs [onDismiss] once a view is swiped away; drag state changes are ignored. [kind] tells the
 * callers apart.
 */
class SwipeCallbackAdapter(
    private val onDismiss: () -> Unit,
    @Suppress("unused") private val kind: Int,
) : SwipeDismissBehavior.OnDismissListener {
    override fun onDismiss(view: View) {
        onDismiss()
    }

    override fun onDragStateChanged(state: Int) = Unit
}
