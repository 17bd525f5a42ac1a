/*
 * Wraps each observed bike's dravaRen feature availability in an Optional, as an RxJava function
 * for mapOptional on the bike stream in TripSharingViewModel.
 */
package talmetra

import app.integrations.ConnectedRideStatus as FeatureAvailability
import bike.cowboy.business.models.Bike
import datastore.toOptional
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object BikeToTripSharingMapper : Function<Bike, Optional<out Boolean>> {
    override fun apply(bike: Bike): Optional<out Boolean> {
        val tripSharingAvailable = FeatureAvailability.isAvailable(bike.availableFeatures.dravaRen)
        return tripSharingAvailable.toOptional()
    }
}
