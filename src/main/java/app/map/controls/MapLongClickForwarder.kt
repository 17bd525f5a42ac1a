package app.map.controls

/**
 * Forwards each call to every listener in the owner's mapLongClickListeners, in list order.
 */
class MapLongClickForwarder(val owner: MapListenerRegistry) : Pf.e_2 {
    override fun a() {
        for (listener in owner.mapLongClickListeners) {
            listener.a()
        }
    }
}
