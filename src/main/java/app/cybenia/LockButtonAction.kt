/*
 * With a tooltip duration of zero, fires the button's animation-cancelled listener and returns
 * Unit. Any other duration returns a new TooltipPresenter bound to the button's tooltip container.
 */
package app.cybenia

import androidx.lifecycle.findViewTreeLifecycleOwner
import bike.cowboy.bikeconnectui.LockButton
import tooltip.TooltipPresenter

class LockButtonAction(
    private val button: LockButton,
    private val tooltipDuration: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (tooltipDuration) {
            0 -> {
                button.onAnimCancelledListener?.invoke()
                return Unit
            }
            else -> {
                return TooltipPresenter(button.findViewTreeLifecycleOwner()!!, button.binding.tooltipContainer)
            }
        }
    }
}
