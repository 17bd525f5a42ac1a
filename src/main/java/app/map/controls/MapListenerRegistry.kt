package app.map.controls

import com.google.android.gms.maps.GoogleMap
import Pf.K_2
import Pf.t0_2
import Pf.u0_2
import Pf.v0_2
import Pf.w0_2
import android.os.RemoteException
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.jalbevik.ui.ToggleWelcomeCard as JalbeVikCallback
import com.google.android.gms.maps.model.RuntimeRemoteException

/**
 * Registers itself for the map's callbacks and forwards each event to the
 * listeners in its lists. The lists are cleared when the lifecycle owner is
 * destroyed.
 */
class MapListenerRegistry(lifecycleOwner: LifecycleOwner, map: GoogleMap) {
    val cameraMoveStartListeners = ArrayList<Any>()
    val cameraChangeListeners = ArrayList<Pf.o_2>()
    val markerClickListeners = ArrayList<Any>()
    val infoWindowListeners = ArrayList<Any>()
    val cameraIdleListeners = ArrayList<Pf.g_2>()
    val mapClickListeners = ArrayList<Pf.f_2>()
    val mapLongClickListeners = ArrayList<Pf.e_2>()

    /**
     * Each registration below wraps RemoteException in RuntimeRemoteException. A failure aborts
     * the constructor, and the registrations after it are never made.
     */
    init {
        val delegate = map.a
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
        map.h(MapSelectionFilter(this, 1))
        map.g(CameraMoveForwarder(this))
        // The remaining listeners are registered on the map delegate directly.
        val eventListener = MapEventListener(this, 1)
        try {
            delegate.X(K_2(eventListener))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val jalbeVikCallback = JalbeVikCallback(this, 1)
        try {
            delegate.N(t0_2(jalbeVikCallback))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val cameraIdleForwarder = CameraIdleForwarder(this)
        try {
            delegate.M(u0_2(cameraIdleForwarder))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val mapClickForwarder = MapClickForwarder(this)
        try {
            delegate.L(v0_2(mapClickForwarder))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val mapLongClickForwarder = MapLongClickForwarder(this)
        try {
            delegate.K(w0_2(mapLongClickForwarder))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }
}
