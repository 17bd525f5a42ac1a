/*
 * Handles a Throwable and returns true only when it was dealt with here.
 */
package app.search.placeui

import bike.cowboy.bikeconnect.exceptions.LocationDisabledException
import location.LocationPermissionManager

class LocationErrorHandler(@JvmField val locationRequestHelper: LocationPermissionManager) :
    (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        // For LocationDisabledException, a location settings check starts with a null argument;
        // any other Throwable returns false, unhandled.
        return when (throwable) {
            is LocationDisabledException -> {
                locationRequestHelper.checkLocationSettings2(null)
                true
            }

            else -> {
                false
            }
        }
    }
}
