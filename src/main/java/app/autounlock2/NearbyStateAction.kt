/*
 * Reacts to a boolean by re-running the nearby-service sync or by starting or stopping the nearby
 * service component, with the branch chosen by the type given at construction.
 */
package app.autounlock2

import bike.cowboy.app.features.dashboard_data.NearbyServiceCompat

/**
 * Callbacks reacting to boolean state changes, selected by [type].
 */
class NearbyStateAction(private val type: Int) : (Any) -> Unit {
    override fun invoke(p0: Any) {
        when (type) {
            0 -> {
                // REFRESH_NEARBY_SUBSCRIPTION
                val enabled = p0 as Boolean
                // Any value, true or false, leads to a fresh sync, which reads the current enabled
                // flag again through combineLatest.
                LocationUnlockSync.syncLocationUnlock()
            }
            1 -> {
                // ENABLE_NEARBY_STATE
                val enabled = p0 as Boolean
                if (enabled) {
                    NearbyServiceCompat.getComponentHolder().start()
                } else {
                    NearbyServiceCompat.getComponentHolder().stop()
                }
            }
            else -> {
                val disabled = p0 as Boolean
                // Inverse of type 1: false starts the service and true stops it. Any type other
                // than 0 or 1 lands here.
                if (!disabled) {
                    NearbyServiceCompat.getComponentHolder().start()
                } else {
                    NearbyServiceCompat.getComponentHolder().stop()
                }
            }
        }
    }

    companion object {
        val REFRESH_NEARBY_SUBSCRIPTION = NearbyStateAction(0)
        val ENABLE_NEARBY_STATE = NearbyStateAction(1)
        val DISABLE_NEARBY_STATE = NearbyStateAction(2)
    }
}
