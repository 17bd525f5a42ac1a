/*
 * Handles marker taps for two kinds of map, chosen by type. For bike positions it notifies the
 * manager's selection listener and redraws the accuracy circles around the tapped one. Otherwise
 * it scrolls the service-center card list to the tapped center and binds that center's card.
 */
package app.jalbevik.ui

import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import app.almetia.ServiceCenterDelegate
import app.almetia.ServiceCenterItem
import app.almetia.ServiceCenterMapScreen

/**
 * Type 0 expects owner to be a BikeMarkerManager and target a GoogleMap. Any other type expects a
 * ServiceCenterItem list and a ServiceCenterMapScreen. A mismatch fails the cast.
 */
class MarkerClickListener(private val type: Int, private val owner: Any, private val target: Any) : OnMarkerClickListener {

    override fun onMarkerClick(marker: Marker): Boolean {

        return when (type) {
            0 -> {
            val manager = owner as BikeMarkerManager
            val map = target as GoogleMap

            // The tapped entry is found by exact LatLng equality. With no match, indexOfFirst
            // returns -1 and the lookup throws IndexOutOfBoundsException.
            val index = manager.positions.indexOfFirst { it.latLng == marker.position }
            val positionRenderer = manager.positions[index]

            manager.selectionListener?.invoke(positionRenderer)
            manager.refreshMarkers(map, positionRenderer)

            // Returning true marks the click as consumed, so the map skips its default camera move
            // and info window.
            true
            }
            else -> {
            val serviceCenters = owner as List<ServiceCenterItem>
            val mapScreen = target as ServiceCenterMapScreen


            // The list index is used as the card adapter index too, and a -1 from no match is
            // passed on unchanged.
            val index = serviceCenters.indexOfFirst { it.location == marker.position }
            mapScreen.binding.cardList.scrollToPosition(index)
            ServiceCenterMapScreen.bindServiceCenter(mapScreen, mapScreen.cardItems.getAdapterItem(index) as ServiceCenterDelegate)

            true
            }
        }
    }
}
