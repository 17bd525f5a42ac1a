package app.map.controls

/**
 * Forwards each call to every listener in the owner's cameraIdleListeners, in list order.
 */
class CameraIdleForwarder(val owner: MapListenerRegistry) : Pf.g_2 {
    override fun a() {
        for (listener in owner.cameraIdleListeners) {
            listener.a()
        }
    }
}
