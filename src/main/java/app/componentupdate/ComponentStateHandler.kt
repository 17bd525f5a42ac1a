/*
 * Reacts to release states on the component update screen. It forwards each state to the shared
 * observers, then acts on the release state carried as data. Scanning shows a not-plugged-in
 * dialog, and connected moves the activity on to the progress screen with the current release.
 * Every other state, and a state without data, changes nothing beyond the observers.
 */
package app.componentupdate

import com.afollestad.materialdialogs.MaterialDialog
import app.state.StateObserver
import extensions.putArgs as provideArgs
import bike.cowboy.app.R
import bike.cowboy.app.features.components_update.ComponentUpdateActivity
import bike.cowboy.app.features.components_update.ComponentUpdateFragment
import bike.cowboy.app.features.components_update.ComponentUpdateProgressFragment
import bike.cowboy.coreui.State
import bike.cowboy.coreui.R as CoreR

class ComponentStateHandler(
    private val handlers: Array<StateObserver>,
    private val fragment: ComponentUpdateFragment
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        handlers.forEach { it.onStateChanged(state) }
        val type = (state.tryGetData() ?: return) as ReleaseState
        when (type) {
            ReleaseState.SCANNING -> {
                val dialogManager = fragment.dialogManager.value
                // The format argument 10 fills the string resource's placeholder.
                val message = fragment.getString(R.string.dialog_component_not_plugged_in_general, 10)
                val dialog = MaterialDialog(fragment.requireActivity()).apply {
                    negativeButton(CoreR.string.cby_common_cancel)
                    positiveButton(CoreR.string.cby_common_ok)
                    message(text = message)
                }
                // The dialog is handed to the dialog manager under a fixed tag instead of being
                // shown directly.
                dialogManager.showDialog(
                    dialog = dialog,
                    tag = "tag_dialog_component_not_plugged_in"
                )
            }

            ReleaseState.CONNECTED -> {
                val activity = fragment.requireActivity() as ComponentUpdateActivity
                // If the activity has no host factory, the connected state is ignored and the
                // screen stays where it is.
                activity.hostFactory?.let {
                    val next = ComponentUpdateProgressFragment()
                    next.provideArgs(
                        ComponentUpdateActivity.ArgsRelease(
                            release = it.release
                        )
                    )
                    activity.showFragment(next)
                }
            }

            else -> Unit
        }
    }
}
