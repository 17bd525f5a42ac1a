package account.settings

import app.model.TrackRegistry
import app.state.StateObserver
import app.auth.lambdas.UserRenderer
import bike.cowboy.coreui.State

class FirstNameUpdateAction(private val handlers: Array<StateObserver>) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {
        for (handler in handlers) handler.render(state)
        // Tracking runs only for states with data. That data must be a UserRenderer, otherwise the
        // cast throws, and every registered tracker gets the event.
        state.tryGetData()?.also { data ->
            val profile = data as UserRenderer
            val firstName = profile.getNameOrDefault()
            for (tracker in TrackRegistry.listeners) {
                tracker.track(
                    "action.settings.update",
                    "type" to "first_name",
                    "valueUpdate" to firstName,
                    "context" to "settings"
                )
            }
        }
    }
}
