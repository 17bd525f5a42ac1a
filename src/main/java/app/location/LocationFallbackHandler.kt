/*
 * Delivers a location to onLocation, and requests a fresh one when the given location is null. A
 * non-null location passes straight through. A null one starts a high-accuracy request through the
 * view model's client, and the request's SingleLocationCallback receives the result on the main
 * looper.
 */
package app.location

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import locationupdates.SingleLocationCallback

class LocationFallbackHandler(val onLocation: (Location?) -> Any?, val locationClient: LocationViewModel
): (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if(location==null) {
            val locationRequest =
                LocationRequest.Builder(
                    Priority.PRIORITY_HIGH_ACCURACY,
                    3000L
                ).apply {
                    setWaitForAccurateLocation(true)
                    // A single update makes the callback fire once, after which the request ends
                    // by itself.
                    setMaxUpdates(1)
                }.build()


            val locationCallback = SingleLocationCallback(onLocation, locationClient)
            // Request location updates
            locationClient.client.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        } else {
            onLocation.invoke(location)
        }
    }
}
