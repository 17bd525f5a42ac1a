/*
 * Works with ScrollParentsRunnable through a fresh Ref holder. Each runnable clears only its own
 * holder, so each does its work at most once.
 */
package ui.view

import android.view.View
import android.widget.ScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlin.jvm.internal.Ref

// Runs once while the held view's lifecycle is alive: focuses the view, then scrolls its ScrollView parents.
class ScrollToFocusRunnable(
                                    private val holder: Ref.ObjectRef<View?>,
                                    private val scrollView: View?,
                                    private val focusedView: View) : Runnable {
  override fun run() {
    val target = holder.element ?: return
    val owner = target.findViewTreeLifecycleOwner()
    if (owner != null && owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
      // The cast throws if a non-null view that is not a ScrollView was passed.
      val scrollView = this.scrollView as ScrollView?
      focusedView.parent.requestChildFocus(focusedView, focusedView)
      val scrollViewHolder = Ref.ObjectRef<View?>()
      scrollViewHolder.element = scrollView
      // A zero-delay post runs the ancestor scrolling on a later pass of the message queue, after
      // the focus request. Nothing is posted when scrollView is null.
      scrollView?.postDelayed(
        ScrollParentsRunnable(scrollViewHolder, scrollView, focusedView), 0L)
      // Cleared only after the work, so a destroyed lifecycle leaves it set.
      holder.element = null
    }
  }
}
