/*
 * Passes each share state to its observers, then shows any data the state carries as toast text
 * using the button's context. That data must be a String, or the cast throws.
 */
package app.badges2

import app.helpers.ToastHelper
import app.state.StateObserver
import bike.cowboy.coreui.State
import bike.cowboy.coreui.views.button.StateButton

public class ShareStateCallback(
    private val observers: Array<StateObserver>,
    private val button: StateButton,
) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        val state = state as State<*>

        observers.forEach {
            it.applyState(state)
        }

        val payload = state.tryGetData() ?: return
        ToastHelper.show(button.context, payload as String)
    }
}
