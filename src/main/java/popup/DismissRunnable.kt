/*
 * Hides a popup container from a posted callback, at most once, with the shared holder deciding
 * whether the hide still applies.
 */
package popup

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import bike.cowboy.coreui.views.popup.PopupContainer
import kotlin.jvm.internal.Ref

class DismissRunnable(
    private val holder: Ref.ObjectRef<View?>,
    private val view: View,
    private val animate: Boolean,
) : Runnable {
    override fun run() {
        // Hides the popup only while its lifecycle has not been destroyed
        holder.element?.let { v ->
            val owner = v.findViewTreeLifecycleOwner()
            // A view without any lifecycle owner is also left showing, and its holder stays set.
            if (owner != null && owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                (view as PopupContainer).hide(animate)
                // Clearing the holder makes any later run of this runnable do nothing.
                holder.element = null
            }
        }
    }
}
