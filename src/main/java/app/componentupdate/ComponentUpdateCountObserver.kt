/*
 * Forwards each integer state update to every handler, then hands any present value to the
 * progress fragment's value text view.
 */
package app.componentupdate

import app.state.StateObserver
import bike.cowboy.app.features.components_update.ComponentUpdateProgressFragment
import bike.cowboy.coreui.State

internal class ComponentUpdateCountObserver(private val handlers: Array<StateObserver>, private val fragment: ComponentUpdateProgressFragment) : Function1<State<out Int>, Unit> {
    override fun invoke(state: State<out Int>) {
        for (handler in handlers) {
            handler.onStateChanged(state)
        }

        // States without data skip the view update, but the handlers have already run.
        val data = state.tryGetData()
        if (data != null) {
            val count: Int = data
            fragment.binding.valueTextView.setText(count)
        }
    }
}
