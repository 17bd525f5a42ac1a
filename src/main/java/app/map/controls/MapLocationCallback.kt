/*
 * In mode 0, each location update recenters the camera, including the bike when its position is
 * known, unless the user moved the camera and following is off. Any other mode just sets the
 * camera mode to centered.
 */
package app.map.controls

import android.location.Location
import bike.cowboy.app.features.map.MapCameraController

class MapLocationCallback(
  val owner: MapCameraController,
  val mode: Int,
) : (Any?) -> Any {
  override fun invoke(value: Any?): Any = when (mode) {

    0 -> {
      val loc = value as Location
      if (owner.cameraMoved && !MapCameraController.shouldFollow(owner)) {
      } else {
        owner.centerCamera(owner.bikeLatLng != null)
      }
      Unit
    }

    else -> {
      (value as Boolean)
      owner.uiViewModel.setCameraMode(
        CameraMode.CENTERED,
      )
      Unit
    }
  }
}
