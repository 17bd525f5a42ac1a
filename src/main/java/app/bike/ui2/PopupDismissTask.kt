/*
 * Runnable that hides the quick actions panel's root with animation, clears the panel's pending
 * hide task, invokes its hint controller and then forgets the referenced view. It does nothing if
 * the reference is empty, the view has no lifecycle owner, or that lifecycle is destroyed.
 */
package app.bike.ui2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.common.util.ViewUtils
import kotlin.jvm.internal.Ref

class PopupDismissTask(
    private val viewRef: Ref.ObjectRef<View?>,
    private val layout: View,
    private val holder: QuickActionsPanel
) : Runnable {
    override fun run() {
        viewRef.element
            ?.takeIf {
                val owner = it.findViewTreeLifecycleOwner()
                owner != null && owner.lifecycle.currentState != Lifecycle.State.DESTROYED
            }
            ?.let {
                layout as ConstraintLayout
            }
            ?.apply {
                ViewUtils.setHideBehaviorShown(
                    holder.binding.root,
                    shown = false,
                    animate = true,
                )
                holder.hideHintTask = null
                holder.hintController?.invoke()
                // Clearing the reference makes a later run a no-op.
                viewRef.element = null
            }
    }
}
