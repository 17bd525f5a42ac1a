package app.groups3

import app.ui.binding.GroupBinding
import app.ui.kit.Coordinator

/**
 * Keeps the binding for bindContent and wires the join button once, at creation.
 */
class GroupCoordinator(
  val binding: GroupBinding,
  private val onJoinGroupClicked: () -> Unit
): Coordinator {
  init {
    binding.button.setOnClickListener {
      onJoinGroupClicked()
    }
  }
}
