package app.groups.adapters

import android.content.Intent
import android.net.Uri
import app.groups.FragmentDependencyProvider
import app.groups2.GroupRenderer
import app.ui.binding.ItemPanelBinding
import app.ui.kit.Coordinator
import ui.view.rootContext

/**
 * Holds the item panel binding. pendingValue starts null and is set by its owner.
 */
class BindingCoordinator(val binding: ItemPanelBinding) : Coordinator {
    var pendingValue: FragmentDependencyProvider? = null

    /**
     * Opens the group's discussion (its chat link) in the platform's app, where the group is
     * shared. A group without a link does nothing.
     */
    fun shareTo(group: GroupRenderer) {
        val link = group.role ?: return
        binding.rootContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
