/*
 * Forwards each state to all observers and then uses the bike data, when present, to choose the
 * screen. A stolen bike shows the find-my-bike fragment and any other bike shows the map.
 */
package app.jalbevik.ui

import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.find_my_bike.JalbeVikActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

internal class BikeStolenStateHandler(
    private val stateObservers: Array<StateObserver>,
    private val activity: JalbeVikActivity
) : Function1<State<*>, Unit> {

    override operator fun invoke(state: State<*>) {
        for (observer in stateObservers) {
            observer.onStateChanged(state)
        }
        // States without data reach the observers but leave the current fragment unchanged.
        state.tryGetData()?.let {
            val stolen = (it as BikeRenderer).isStolen
            if (!stolen) {
                activity.showMapFragment(false)
            } else {
                activity.showFindMyBikeFragment()
            }
        }
    }
}
