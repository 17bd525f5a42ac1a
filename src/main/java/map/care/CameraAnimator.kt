package map.care

import Pf.z_2
import maps.model.MapPosition
import app.jalbevik.ui.JalbeVikCallback
import app.map.controls.MapListenerRegistry
import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.libraries.navigation.internal.ky.ba_2

class CameraAnimator(
    private val map: z_2,
    listeners: MapListenerRegistry,
    callback: ((Boolean) -> Unit)? = null
) {
    var animating = false

    /**
     * Every instance registers its listeners, so building two on one registry registers both.
     */
    init {
        listeners.infoWindowListeners.add(JalbeVikCallback(callback, 4))
        listeners.mapLongClickListeners.add(CameraIdleCallback(this, callback))
    }

    fun animateCamera(point: MapPosition, z: Float) {
        // Set before the move so the matching idle event skips the callback.
        animating = true
        // Builds the camera update through the factory delegate, which must be initialized first
        val update = try {
            val factory = bh.a_2.e
            ba_2.k(factory, "CameraUpdateFactory is not initialized")
            Pf.a_2(factory.e(point, z))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        map.f(update)
    }
}
