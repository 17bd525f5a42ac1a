package app.map.controls

import app.state.StateObserver
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.coreui.State

/**
 * Forwards each bike renderer state to [observers].
 */
class RendererStateObserver(
    val observers: Array<StateObserver>
) : Function1<State<BikeRenderer>, Unit> {

    /**
     * Observers are called in array order for every state, with or without data.
     */
    override fun invoke(state: State<BikeRenderer>) {
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        state.tryGetData()?.let { }
    }
}
