/*
 * Posted by ScrollToFocusRunnable. It scrolls up to three ScrollView ancestors of the focused view
 * down by that view's height, but only while the held view's lifecycle owner is not destroyed.
 */
package ui.view

import android.view.View
import android.widget.ScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlin.jvm.internal.Ref

class ScrollParentsRunnable(
                                    private val holder: Ref.ObjectRef<View?>,
                                    private val scrollView: View?,
                                    private val focusedView: View) : Runnable {
  override fun run() {
    // An emptied holder means it already ran, so it returns at once.
    val target = holder.element ?: return
    val owner = target.findViewTreeLifecycleOwner()
    // With no owner or a destroyed one, nothing scrolls and the holder stays set.
    if (owner != null && owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
      // the stored view is expected to be a ScrollView
      scrollView as ScrollView?
      (focusedView.parent as? ScrollView)?.scrollBy(0, focusedView.height)
      (focusedView.parent.parent as? ScrollView)?.scrollBy(0, focusedView.height)
      (focusedView.parent.parent.parent as? ScrollView)?.scrollBy(0, focusedView.height)
      // Clearing the holder makes later runs no-ops.
      holder.element = null
    }
  }
}
