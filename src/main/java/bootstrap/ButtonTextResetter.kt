/*
 * Runnable that returns early if holder is empty, if the held view has no view-tree lifecycle
 * owner, or if that lifecycle is destroyed; otherwise it copies the StateButton's text onto its
 * inner button and clears holder.
 */
package bootstrap

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import bike.cowboy.coreui.views.button.StateButton
import kotlin.jvm.internal.Ref

class ButtonTextResetter(
  private val holder: Ref.ObjectRef<View?>,
  private val view: View
) : Runnable {
  override fun run() {
    val lce = holder.element ?: return
    val lifecycleOwner = lce.findViewTreeLifecycleOwner() ?: return
    if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return

    with(view as StateButton) { button.text = text }

    // Clearing holder makes any later run return at the first check.
    holder.element = null
  }
}
