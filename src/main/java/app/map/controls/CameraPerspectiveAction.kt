/*
 * Once the navigator is ready, builds follow-my-location options with a checked zoom level and
 * asks the map to follow the user's location in perspective 0 or 1. It then marks the map state as
 * centered. The map state is set only after the follow call returns without throwing.
 */
package app.map.controls

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.libraries.navigation.Navigator
import com.google.android.gms.maps.followMyLocation
import com.google.android.gms.maps.model.FollowMyLocationOptions as FollowOptions
import mapui.MapState as CameraMode

class CameraPerspectiveAction(
  val animated: Boolean,
  val zoom: Float?,
  val controller: NavigationController,
) : (Navigator) -> Unit {
  override fun invoke(navigator: Navigator) {
    val uiSettings = FollowOptions.Builder()
    val perspective = if (animated) 1 else 0
    // Default zoom depends on the perspective
    val zoomLevel = zoom ?: if (perspective != 0) 17f else 18f
    if (zoomLevel < 2f || zoomLevel > 21f) {
      throw IllegalArgumentException("Zoom level should be between 2.0 and 21.0.")
    }
    uiSettings.zoomLevel = zoomLevel

    val uiSettings1 = FollowOptions(uiSettings)

    val map = controller.map

    if (perspective < 0 || perspective >= 3) {
      throw IllegalArgumentException("Invalid perspective")
    } else {
      try {
        map.followMyLocation(perspective, uiSettings1)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
      controller.uiViewModel.setMapState(CameraMode.CENTERED)
    }
  }
}
