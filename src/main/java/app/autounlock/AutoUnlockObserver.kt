/*
 * Handles each state emission in two steps. It first forwards the state to every registered
 * observer, then shows or dismisses the lock button's auto-unlock tooltip. The tooltip and its
 * dismissal use the same key, "Auto unlock", so a later dismiss removes the tooltip shown earlier.
 */
package app.autounlock

import app.format.DurationFormatter
import bike.cowboy.coreui.State
import app.state.StateObserver
import tooltip.TooltipItem

internal class AutoUnlockObserver(
    val handlers: Array<StateObserver>,
    val viewModel: LockButtonPresenter,
) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {

        for (listener in handlers) {
            listener.onChanged(state)
        }

        // The state data must be an Int or null. Any non-zero number of seconds shows the tooltip
        // with that duration formatted, while null or zero dismisses it.
        val autounlock: Int? = state.tryGetData() as Int?
        if (autounlock != null && autounlock != 0) {
            val seconds = autounlock
            val builder = TooltipItem.Companion.TooltipBuilder(
                viewModel.fragment.requireActivity(),
                "Auto unlock",
            )
            builder.setTitleResId(2131952214)
            builder.tooltip.dismissOnTap = false
            builder.tooltip.text = viewModel.fragment.getString(
                2131952213, DurationFormatter.formatDuration(seconds, false)
            )
            viewModel.lockButton.showTooltipWithAction(builder, -1L, "Auto unlock", null)
        } else {
            viewModel.lockButton.dismiss("Auto unlock")
        }
    }
}
