package app.ride

import app.integrations.ConnectedRideStatus
import app.integrations.User as UserProfile2
import io.reactivex.rxjava3.functions.Function

object ConnectedRideFilter : Function<UserProfile2, Boolean> {
    override fun apply(userProfile: UserProfile2): Boolean {
        val connectedRideStatus = userProfile.bike?.availableFeatures?.connectedRide
        // A missing bike or feature set counts as unavailable rather than failing.
        return connectedRideStatus == ConnectedRideStatus.AVAILABLE
    }
}
