/*
 * Handles marker clicks in three roles chosen by kind. Kind 0 reports a tapped pin's position for
 * a marker manager and removes both of its markers. Kind 1 asks each registry listener in order
 * and stops at the first that consumes the click. Any other kind opens the place whose position
 * equals the marker's.
 */
package app.map.controls

import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener as MarkerClickListener
import app.places2.PlacesMapController as PlacesListController
import places.render.PlaceRenderer as Place
import livedata.currentData as currentValue

class MapSelectionFilter(
  val owner: Any,
  val kind: Int,
) : MarkerClickListener {
  override fun onMarkerClick(marker: MapMarker): Boolean {
    when (kind) {

      0 -> {
        val b = owner as MapMarkerManager

        // Clicks on any other marker, including the hidden selected one, are left unconsumed.
        if (marker != b.pendingMarker)
          return false

        val callback = b.onLocationSelected

        val selectedPos = b.pendingMarker!!.position
        callback.invoke(selectedPos)

        b.selectedMarker?.remove()
        b.pendingMarker?.remove()
        return false
      }

      1 -> {
        val b = owner as MapListenerRegistry
        val iter = b.markerClickListeners.iterator()
        // True when any registered listener consumed the click
        var found: Any? = null
        while (iter.hasNext()) {
          val next = iter.next()
          if ((next as MarkerClickListener).onMarkerClick(marker)) {
            found = next
            break
          }
        }
        return found != null
      }

      else -> {
        val b = owner as PlacesListController
        val onPlaceClick = b.markerAdapter ?: return false

        val places = currentValue(b.placesViewModel.renderers) as List<*>?
        val place = places?.let { ps ->
          ps.find { p ->
            marker.position == (p as Place).latLng
          }
        }

        place?.let { onPlaceClick.invoke(it) }
        // The click counts as consumed even when no place matches.
        return true
      }
    }
  }
}
