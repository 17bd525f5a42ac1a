/*
 * Keeps a button binding and builds its ButtonHolder only on first access.
 */
package app.groups.adapters

import app.ui.binding.FrameButtonBinding
import app.ui.kit.Coordinator

class GroupActionCoordinator(val binding: FrameButtonBinding) : Coordinator {
    val lazyValue = lazy { ButtonHolder(binding.actionButton) }
}
