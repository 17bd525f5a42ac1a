package app.componentupdate

import android.content.Intent
import androidx.core.view.isVisible
import app.state.StateObserver
import bike.cowboy.app.features.components_update.ComponentUpdateActivity
import bike.cowboy.app.features.components_update.ComponentUpdateSuccessFragment
import bike.cowboy.coreui.State

/**
 * Hands each state of the next-release lookup to [handlers]; the "update another component" button
 * shows only while another release is waiting, and a tap opens that release's update.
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
            val waiting = state.tryGetData<ReleaseUiModel>()
            fragment.binding.updateAnotherButton.isVisible = waiting != null
            fragment.binding.updateAnotherButton.setOnClickListener {
                fragment.startActivity(Intent(fragment.requireContext(), ComponentUpdateActivity::class.java)
                    .putExtra("args", ComponentUpdateActivity.Args(waiting!!.release.component)))
            }
        }
    }
}
