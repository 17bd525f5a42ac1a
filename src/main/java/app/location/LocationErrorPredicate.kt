/*
 * Decides whether a throwable is a location-availability failure: instances, subclasses included,
 * of LocationNotGrantedException or LocationDisabledException give true, and anything else gives
 * false.
 */
package app.location

import bike.cowboy.bikeconnect.exceptions.LocationDisabledException
import bike.cowboy.bikeconnect.exceptions.LocationNotGrantedException

class LocationErrorPredicate : (Throwable) -> Boolean {
  override fun invoke(throwable: Throwable): Boolean {
    return when (throwable) {
        is LocationNotGrantedException -> true
        is LocationDisabledException -> true
        else -> false
    }
  }
}
