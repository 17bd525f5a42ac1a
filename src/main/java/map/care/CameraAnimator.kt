/*
 * Moves the map camera to a position and zoom and flags the move as started here, so the idle
 * listener registered in the constructor can tell these moves apart from other camera moves. The
 * optional callback is handed to both listeners it registers.
 */
package map.care

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng as MapPosition
import app.jalbevik.ui.ToggleWelcomeCard
import app.map.controls.MapListenerRegistry

class CameraAnimator(
    private val map: GoogleMap,
    listeners: MapListenerRegistry,
    callback: ((Boolean) -> Unit)? = null
) {
    var animating = false

    init {
        listeners.infoWindowListeners.add(ToggleWelcomeCard(callback, 4))
        listeners.mapLongClickListeners.add(CameraIdleCallback(this, callback))
    }

    fun animateCamera(point: MapPosition, z: Float) {
        // Set before the animation starts so the next camera-idle event sees it and skips the
        // callback.
        animating = true
        val update = CameraUpdateFactory.newLatLngZoom(point, z)
        map.animateCamera(update)
    }
}
