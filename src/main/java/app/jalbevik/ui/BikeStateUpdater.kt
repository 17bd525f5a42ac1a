/*
 * Fans each state out to every observer and then, if the state carries data, asks the activity's
 * BLE coordinator to connect to that bike. The connection uses the bike's MAC address and its
 * pairing code.
 */
package app.jalbevik.ui

import app.core2.MacAddress
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.find_my_bike.JalbeVikActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

internal class BikeStateUpdater(
    private val stateObservers: Array<StateObserver>,
    private val activity: JalbeVikActivity
) : Function1<State<*>, Unit> {

    override operator fun invoke(state: State<*>) {
        for (observer in stateObservers) {
            observer.onStateChanged(state)
        }
        // Observers are notified first and for every state; a state whose tryGetData is null skips
        // the connection, and its data must be a BikeRenderer or the cast throws.
        state.tryGetData()?.let {
            val bikeRenderer = it as BikeRenderer
            activity.bleConnectionCoordinator.connectWithCredentials(
                MacAddress(bikeRenderer.bike.macAddress),
                bikeRenderer.pairingCode()
            )
        }
    }
}
