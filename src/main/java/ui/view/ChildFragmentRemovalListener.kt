package ui.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

// One-shot: unregisters itself on the first child attach and runs the callback unless that fragment is detached.
class ChildFragmentRemovalListener(
    private val onEmpty: () -> Unit,
    val fragment: Fragment
) : FragmentOnAttachListener {

  override fun onAttachFragment(
    fragmentManager: FragmentManager,
    attachedFragment: Fragment
) {
    // Removed before the check, so it stays one-shot even when the callback is skipped.
    fragment.childFragmentManager.removeFragmentOnAttachListener(this)
    if (attachedFragment.isDetached) return
    onEmpty()
  }
}
