/*
 * Relays each camera-idle event to every listener in the owner's mapLongClickListeners, in list
 * order.
 */
package app.map.controls

import com.google.android.gms.maps.GoogleMap

class MapLongClickForwarder(val owner: MapListenerRegistry) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        for (listener in owner.mapLongClickListeners) {
            listener.onCameraIdle()
        }
    }
}
