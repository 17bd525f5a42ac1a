package unlock

import io.reactivex.rxjava3.functions.Action
import logging.Logger2

/**
 * Steps of the auto-unlock geofence. Kind 0: the fence was left as it is because a location
 * permission is missing or location is off.
 */
class UnlockAction(private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> Logger2.warn("Geofence not updated: location permission missing or location off", "Auto unlock")
        }
    }
}
