/*
 * Shows the battery marker, accuracy circle and bike marker only while the UI mode is HomeMode and
 * hides them in any other mode, skipping overlays not yet created. A RemoteException from the map
 * is rethrown as the unchecked RuntimeRemoteException.
 */
package telriro

import android.os.RemoteException
import bike.cowboy.app.features.map.HomeMode
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import com.google.android.gms.maps.model.RuntimeRemoteException

class MapModeObserver(
    private val controller: StatusOverlayController,
) : (UiStateViewModel.UiState) -> Unit {

    override fun invoke(state: UiStateViewModel.UiState) {
        // Every overlay gets the same flag, so all three always switch together.
        val visible = state.mode == HomeMode
        controller.batteryMarker?.let {
            try {
                it.isVisible = visible
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        controller.accuracyCircle?.let {
            try {
                it.isVisible = visible
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        controller.bikeMarker?.let {
            try {
                it.isVisible = visible
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }
}
