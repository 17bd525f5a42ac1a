/*
 * Forwards each bike renderer state to the observers. On a data state it stores the renderer in
 * the fragment's marker manager and replaces the manager's bike marker with a newly created one.
 */
package app.jalbevik.ui

import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.find_my_bike.FindMyBikeFragment
import bike.cowboy.coreui.State
import app.state.StateObserver

class BikeRendererObserver(
    private val observers: Array<StateObserver>,
    private val fragment: FindMyBikeFragment,
) : Function1<State<BikeRenderer>, Unit> {
    override fun invoke(state: State<BikeRenderer>) {
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        state.tryGetData()?.let {
            val markerManager = fragment.positionMarkerManager
            markerManager.renderer = it
            markerManager.bikeMarker = markerManager.createBikeMarker()
        }
    }
}
