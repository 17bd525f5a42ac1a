/*
 * Renders each state to the observers, then, when it carries a UserRenderer, wires the action
 * button to a ClickHandler and formats the caption with the profile name.
 */
package app.dispatch3

import app.auth.lambdas.UserRenderer
import app.groups.picture.ClickHandler
import app.state.StateObserver
import bike.cowboy.coreui.State

class ResetStateBinder(
    private val controllers: Array<StateObserver>,
    private val fragment: AdvancedSettingsFragment
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        controllers.forEach { it.render(state) }
        state.tryGetData<UserRenderer>()?.let {
            fragment.binding.actionButton.setOnClickListener(
                ClickHandler(2, fragment, it)
            )
            fragment.binding.captionText.text = fragment.getString(2131952132, it.getProfileName())
        }
    }
}
