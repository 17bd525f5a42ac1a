package app.groups.adapters

import app.groups.FragmentDependencyProvider
import app.ui.binding.ItemPanelBinding
import app.ui.kit.Coordinator

/**
 * Holds the item panel binding. pendingValue starts null and is set by its owner.
 */
class BindingCoordinator(val binding: ItemPanelBinding) : Coordinator {
    var pendingValue: FragmentDependencyProvider? = null
}
