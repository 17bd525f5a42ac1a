package locationupdates

import android.location.Location
import app.location.LocationViewModel
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Hands the first location update to [onLocation] and stops the updates it was registered for.
 */
class SingleLocationCallback(
    private val onLocation: (Location?) -> Any?,
    private val locationClient: LocationViewModel,
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        locationClient.client.removeLocationUpdates(this)
        onLocation(locationResult.lastLocation)
    }
}
