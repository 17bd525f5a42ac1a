/*
 * On each integer state update, forwards the state to every handler. When a value is present, it
 * then registers the fragment's installation screen-view track, with its parameters built by a
 * dispatching lambda.
 */
package app.componentupdate

import app.lambdas.DispatchingLambda
import app.model.TrackRegistry
import app.state.StateObserver
import bike.cowboy.app.features.components_update.ComponentUpdateProgressFragment
import bike.cowboy.coreui.State

internal class InstallationEventObserver(private val handlers: Array<StateObserver>, private val fragment: ComponentUpdateProgressFragment) : Function1<State<out Int>, Unit> {
    override fun invoke(state: State<out Int>) {
        for (handler in handlers) {
            handler.onStateChanged(state)
        }

        val data = state.tryGetData()
        if (data != null) {
            val length: Int = data
            // The parameter pairs are built only when this lambda is called. The current value is
            // captured in it at registration time.
            TrackRegistry.setTrack(fragment, "screenview.component_update.installation") {
                DispatchingLambda(29, fragment, length)() as Array<Pair<String, Any?>>
            }
        }
    }
}
