package app.componentupdate

import androidx.core.view.isVisible
import app.state.StateObserver
import bike.cowboy.app.features.components_update.ComponentUpdateSuccessFragment
import bike.cowboy.coreui.State

/**
 * Hands each state of the next-release lookup to [handlers]; the "update another component" button
 * shows only while another release is waiting.
 */
class ComponentStateRenderer(
    private val handlers: Array<StateObserver>,
    private val fragment: ComponentUpdateSuccessFragment,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (handler in handlers) {
            handler.onStateChanged(state)
        }
        if (state is State.Success<*>) {
            fragment.binding.updateAnotherButton.isVisible = state.tryGetData<ReleaseUiModel>() != null
        }
    }
}
