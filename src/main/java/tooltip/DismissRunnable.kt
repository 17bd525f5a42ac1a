/*
 * Dismisses a tooltip with false when run after a delay, but only if the shared holder still holds
 * a view whose lifecycle owner can be found.
 */
package tooltip

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import bike.cowboy.coreui.views.bubble.TooltipContainer
import kotlin.jvm.internal.Ref

class DismissRunnable(
    private val holder: Ref.ObjectRef<View?>, private val view: View,
    private val container: TooltipContainer, private val tooltip: TooltipItem
) : Runnable {
    override fun run() {
        val target = holder.element
        if (target != null) {
            // Only dismiss while the view's lifecycle has not been destroyed
            val owner = target.findViewTreeLifecycleOwner()
            if (owner != null && owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                container.dismiss(tooltip, false)
                // Clearing the holder after dismissing makes any later run of this runnable do
                // nothing.
                holder.element = null
            }
        }
    }
}
