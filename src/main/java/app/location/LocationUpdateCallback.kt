/*
 * Forwards each location batch from the client into the view model's LiveData, keeping only the
 * batch's most recent fix.
 */
package app.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback(val viewModel: LocationViewModel): LocationCallback() {
  override fun onLocationResult(locationResult: LocationResult) {
    viewModel.locationData.postValue(locationResult.lastLocation)
  }

}
