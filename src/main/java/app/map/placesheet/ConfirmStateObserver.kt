/*
 * Forwards every route state to the given observers, then starts navigation to the place through
 * PlaceSheetController.startNavigation. It does this only when the state's data equals true; other
 * data, or no data, only notifies the observers.
 */
package app.map.placesheet

import app.state.StateObserver
import android.app.Activity
import app.model.MapNavigationSource
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.State

/**
 * Los eventos de ruta en la vista de overview de una ruta
 */
class ConfirmStateObserver(
    private val observers: Array<StateObserver>,
    private val mapViewModel: PlaceSheetController,
    private val activity: Activity,
    private val place: Place?,
    private val navigationHost: MapNavigationSource
) : (State<*>) -> Unit {

    override operator fun invoke(result: State<*>) {
        observers.forEach { it.onState(result) }
        // The data is compared with true, so non-Boolean data never starts navigation.
        result.tryGetData()?.takeIf { it == true }?.let {
            PlaceSheetController.startNavigation(mapViewModel, activity, place, navigationHost)
        }
    }
}
