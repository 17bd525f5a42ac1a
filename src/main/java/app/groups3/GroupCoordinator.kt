/*
 * Calls the join callback whenever the bound button is clicked; the listener is set at
 * construction.
 */
package app.groups3

import app.ui.binding.GroupJoinBinding
import app.ui.kit.Coordinator

class GroupCoordinator(
  val binding: GroupJoinBinding,
  internal val onJoinGroupClicked: () -> Unit
): Coordinator {
  init {
    binding.button.setOnClickListener {
      onJoinGroupClicked()
    }
  }
}
