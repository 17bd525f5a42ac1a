/*
 * Observes a last-name update. Each state goes to the handlers, and for states with data an
 * "action.settings.update" event carrying the new last name is sent to every registered tracker.
 */
package account.settings

import app.model.TrackRegistry
import app.state.StateObserver
import app.core2.AppHolder
import app.auth.lambdas.UserRenderer
import bike.cowboy.app.R
import bike.cowboy.coreui.State

class LastNameUpdateAction(private val handlers: Array<StateObserver>) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {
        for (handler in handlers) handler.render(state)
        // Handlers always render first. Tracking runs only when the state carries a UserRenderer.
        state.tryGetData()?.also { data ->
            val profile = data as UserRenderer
            // A null or empty last name falls back to the R.string.user text from the application
            // context before tracking.
            val lastName = profile.user.info.lastName?.takeIf(String::isNotEmpty)
                ?: AppHolder.context.getString(R.string.user)
            for (tracker in TrackRegistry.listeners) {
                tracker.track(
                    "action.settings.update",
                    "type" to "last_name",
                    "valueUpdate" to lastName,
                    "context" to "settings"
                )
            }
        }
    }
}
