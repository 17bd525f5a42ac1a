package app.map.controls

import com.google.android.gms.maps.model.LatLng

/**
 * Forwarder class that passes all map callback events to their respective
 * observers that are part of the [MapListenerRegistry] owner.
 */

class CameraMoveForwarder(val owner: MapListenerRegistry) : Pf.o_2 {
    /**
     * Listeners are called in list order with the same position, which may be null.
     */
    override fun a(position: LatLng?) {
        for (listener in owner.cameraChangeListeners) {
            listener.a(position)
        }
    }
}
