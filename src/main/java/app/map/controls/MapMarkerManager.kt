/*
 * Holds the two markers of a picked location and wires itself into a listener registry at
 * construction. A map-click handler places the markers, and a marker-click handler reports the
 * pin's position through onLocationSelected.
 */
package app.map.controls

import android.content.Context
import app.dispatch6.LambdaSwitch as LazyValueFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.android.gms.maps.GoogleMap

class MapMarkerManager(
  val context: Context,
  val map: GoogleMap,
  listeners: MapListenerRegistry,
) {
  var selectedMarker: MapMarker? = null
  var pendingMarker: MapMarker? = null
  /**
   * Must be set before the pin is tapped; reading it earlier throws.
   */
  lateinit var onLocationSelected: (LatLng) -> Unit

  val markerIcon = lazy(
    LazyValueFactory(
      this,
      1
    )
  )

  init {
    MapEventListener(
      this,
      0
    ).let { listeners.mapClickListeners.add(it) }

    MapSelectionFilter(
      this,
      0
    ).let { listeners.markerClickListeners.add(it) }
  }
}
