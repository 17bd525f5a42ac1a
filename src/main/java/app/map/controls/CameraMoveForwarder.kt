package app.map.controls

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * Forwarder class that passes all map callback events to their respective
 * observers that are part of the [MapListenerRegistry] owner.
 */

class CameraMoveForwarder(val owner: MapListenerRegistry) : GoogleMap.OnMapLongClickListener {
    /**
     * Listeners are called in list order with the same position.
     */
    override fun onMapLongClick(position: LatLng) {
        for (listener in owner.cameraChangeListeners) {
            listener.onMapLongClick(position)
        }
    }
}
