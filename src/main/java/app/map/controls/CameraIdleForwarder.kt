/*
 * Relays each camera-idle event to every listener in the owner's cameraIdleListeners, in list
 * order.
 */
package app.map.controls

import com.google.android.gms.maps.GoogleMap

class CameraIdleForwarder(val owner: MapListenerRegistry) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        for (listener in owner.cameraIdleListeners) {
            listener.onCameraIdle()
        }
    }
}
