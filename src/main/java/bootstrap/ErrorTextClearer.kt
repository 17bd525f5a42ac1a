/*
 * Runnable guarded by the view held in holder: it does nothing when holder is empty, the view has
 * no view-tree lifecycle owner, or that lifecycle is destroyed.
 */
package bootstrap

import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import bike.cowboy.coreui.views.button.StateButton
import kotlin.jvm.internal.Ref

class ErrorTextClearer(
  private val holder: Ref.ObjectRef<View?>,
  private val view: View
) : Runnable {
  override fun run() {
    val lce = holder.element ?: return
    val lifecycleOwner = lce.findViewTreeLifecycleOwner() ?: return
    if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return

    // Only the lifecycle check uses the held view; the changes apply to the separate view passed
    // in, whose ivDown gets the button's text and is hidden while keeping its layout space.
    with(view as StateButton) {
      (binding.ivDown as TextView).text = text
      (binding.ivDown as TextView).isInvisible = true
    }

    // Emptying holder turns a repeated run into a no-op.
    holder.element = null
  }
}
