package app.map.controls

/**
 * Forwarder class that passes all map callback events to their respective
 * observers that are part of the [MapListenerRegistry] owner.
 */
class MapClickForwarder(val owner: MapListenerRegistry) : Pf.f_2 {
    /**
     * Every entry in mapClickListeners must be a MapClickForwarder; any other entry throws
     * ClassCastException.
     */
    fun onMapClick() {
        for (listener in owner.mapClickListeners) {
            (listener as MapClickForwarder).onMapClick()
        }
    }
}
