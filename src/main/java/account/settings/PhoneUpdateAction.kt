/*
 * Passes each phone-update state to the handlers. For states with data, it then reports the
 * formatted phone number to every registered tracker as an "action.settings.update" event.
 */
package account.settings

import app.model.TrackRegistry
import app.state.StateObserver
import app.auth.lambdas.UserRenderer
import bike.cowboy.coreui.State

class PhoneUpdateAction(private val handlers: Array<StateObserver>) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {
        for (handler in handlers) handler.render(state)
        // Data that is not a UserRenderer makes the cast throw after the handlers have already
        // rendered.
        state.tryGetData()?.also { data ->
            val profile = data as UserRenderer
            val phone = profile.getFormattedPhone()
            for (tracker in TrackRegistry.listeners) {
                tracker.track(
                    "action.settings.update",
                    "type" to "phone",
                    "valueUpdate" to phone,
                    "context" to "settings"
                )
            }
        }
    }
}
