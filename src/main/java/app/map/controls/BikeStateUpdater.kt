/*
 * Handles each new state: every renderer draws it first, then, if the state carries bike data, the
 * camera is updated with the bike position and the user's current location.
 */
package app.map.controls

import android.location.Location
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.map.MapCameraController
import bike.cowboy.coreui.State
import geo.toLatLng
import rendering.StateRenderer

class BikeStateUpdater(
  val renderers: Array<StateRenderer>,
  val controller: MapCameraController,
  val animate: Boolean,
) : (Any?) -> Any {
  override fun invoke(data: Any?): Any {
    val state = data as State<*>

    for (renderer in renderers) {
      renderer.render(state)
    }

    // Without bike data the camera stays where it is; the renderers have already run by this
    // point.
    val bikeState = state.tryGetData() as BikeRenderer? ?: return Unit

    val userLocation = (controller.locationViewModel.location().value as Location?)?.let {
      toLatLng(it)
    }

    val bikePos = bikeState.position?.coordinates()

    MapCameraController.updateCamera(
      controller,
      bikePos,
      userLocation,
      animate,
    )

    return Unit
  }
}
