/*
 * Runnable that checks holder the same way, then hides the StateButton's ivDown view without
 * changing its text and clears holder.
 */
package bootstrap

import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import bike.cowboy.coreui.views.button.StateButton
import kotlin.jvm.internal.Ref

class ErrorTextHider(
  private val holder: Ref.ObjectRef<View?>,
  private val view: View
) : Runnable {
  override fun run() {
    val lce = holder.element ?: return
    val lifecycleOwner = lce.findViewTreeLifecycleOwner() ?: return
    if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return

    // isInvisible keeps the view's layout space, unlike hiding it as gone, so the surrounding
    // layout does not shift.
    with(view as StateButton) { (binding.ivDown as TextView).isInvisible = true }

    holder.element = null
  }
}
