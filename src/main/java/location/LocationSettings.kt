/*
 * Builds, once at construction, a LocationSettingsRequest with one single-update LocationRequest
 * and setAlwaysShow(true). LocationPermissionManager creates it lazily and passes it to the
 * settings client.
 */
package location

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest

class LocationSettings() {
    val locationRequestSettings: LocationSettingsRequest

    companion object {}

    init {
        val request = LocationRequest.create()
        request.numUpdates = 1
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(request)
        builder.setAlwaysShow(true)
        locationRequestSettings = builder.build()
    }
}
