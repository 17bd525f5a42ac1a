/*
 * Creates one of the update screen's helpers by mode. Mode 0 gives a dialog manager, and any other
 * mode gives a banner presenter attached to the screen's snickers container.
 */
package app.componentupdate

import bike.cowboy.app.features.components_update.ComponentUpdateFragment
import app.beldeno.SnickersPresenter
import app.dialog3.DialogManager

class ComponentUpdateFactory2(
    private val fragment: ComponentUpdateFragment,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> {
            DialogManager(fragment)
        }
        else -> SnickersPresenter(fragment, fragment.binding.snickersContainer)
    }
}
