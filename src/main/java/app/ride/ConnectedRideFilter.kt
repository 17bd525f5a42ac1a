/*
 * Serves as an RxJava mapping function that says whether a user's bike lists connected ride as
 * available.
 */
package app.ride

import app.integrations.ConnectedRideStatus
import app.integrations.User
import io.reactivex.rxjava3.functions.Function

object ConnectedRideFilter : Function<User, Boolean> {
    override fun apply(userProfile: User): Boolean {
        // A missing bike or feature set gives null, which yields false.
        val connectedRideStatus = userProfile.bike?.availableFeatures?.connectedRide
        return connectedRideStatus == ConnectedRideStatus.AVAILABLE
    }
}
