package app.map.controls

import com.google.android.gms.maps.GoogleMap

/**
 * Forwarder class that passes all map callback events to their respective
 * observers that are part of the [MapListenerRegistry] owner.
 */
class MapClickForwarder(val owner: MapListenerRegistry) : GoogleMap.OnCameraMoveListener {
    /**
     * Only the MapClickForwarder entries of mapClickListeners are called; the click listeners
     * beside them are served by MapEventListener.
     */
    fun onMapClick() {
        for (listener in owner.mapClickListeners.filterIsInstance<MapClickForwarder>()) {
            listener.onMapClick()
        }
    }

    override fun onCameraMove() = onMapClick()
}
