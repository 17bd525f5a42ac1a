/*
 * Shows or removes the cannot-connect tooltip, depending on the boolean it is invoked with. Both
 * branches use the tag "tooltip_cant_connect", so removal only finds the tooltip if the two
 * strings stay the same.
 */
package app.onboarding

import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment
import tooltip.TooltipItem
import tooltip.TooltipPresenter

class CantConnectTooltipToggle(
    private val pairingFragment: PairingFragment
) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        if (isVisible) {
            // The host activity must implement TooltipPresenter, or this cast throws.
            val presenter = pairingFragment.activityLazy.value as TooltipPresenter
            val builder = TooltipItem.Companion.TooltipBuilder(pairingFragment.requireContext(), "cant_connect")
            CantConnectTooltipConfigurer(pairingFragment).invoke(builder)
            presenter.show(
                builder,
                -1L,
                "tooltip_cant_connect"
            )
        } else {
            val presenter = pairingFragment.activityLazy.value as TooltipPresenter
            presenter.controller.removeByTag("tooltip_cant_connect")
        }
    }
}
