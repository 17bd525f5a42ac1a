package app.map.controls

import com.google.android.gms.maps.GoogleMap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Registers itself for the map's callbacks and forwards each event to the
 * listeners in its lists. The lists are cleared when the lifecycle owner is
 * destroyed.
 */
class MapListenerRegistry(lifecycleOwner: LifecycleOwner, map: GoogleMap) {
    val cameraMoveStartListeners = ArrayList<Any>()
    val cameraChangeListeners = ArrayList<GoogleMap.OnMapLongClickListener>()
    val markerClickListeners = ArrayList<Any>()
    val infoWindowListeners = ArrayList<GoogleMap.OnCameraMoveStartedListener>()
    val cameraIdleListeners = ArrayList<GoogleMap.OnCameraIdleListener>()
    val mapClickListeners = ArrayList<Any>()
    val mapLongClickListeners = ArrayList<GoogleMap.OnCameraIdleListener>()

    init {
        lifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                // Clearing drops the listeners once the owner is destroyed. The forwarders stay
                // registered on the map but then have no one to call.
                override fun onDestroy(owner: LifecycleOwner) {
                    cameraMoveStartListeners.clear()
                    cameraChangeListeners.clear()
                    markerClickListeners.clear()
                    infoWindowListeners.clear()
                    cameraIdleListeners.clear()
                    mapClickListeners.clear()
                    mapLongClickListeners.clear()
                }
            })
        // The forwarders read these lists on every event, so listeners added after construction
        // still receive events.
        // Marker taps stop at the first listener that consumes them.
        map.setOnMarkerClickListener { marker ->
            markerClickListeners.any { (it as GoogleMap.OnMarkerClickListener).onMarkerClick(marker) }
        }
        map.setOnMapLongClickListener(CameraMoveForwarder(this))
        map.setOnMapClickListener { point ->
            mapClickListeners.filterIsInstance<GoogleMap.OnMapClickListener>().forEach { it.onMapClick(point) }
        }
        map.setOnCameraMoveStartedListener { reason ->
            infoWindowListeners.forEach { it.onCameraMoveStarted(reason) }
        }
        // The map takes one idle listener, so both idle lists are served from it.
        val cameraIdleForwarder = CameraIdleForwarder(this)
        val mapLongClickForwarder = MapLongClickForwarder(this)
        map.setOnCameraIdleListener {
            cameraIdleForwarder.onCameraIdle()
            mapLongClickForwarder.onCameraIdle()
        }
        map.setOnCameraMoveListener(MapClickForwarder(this))
    }
}
