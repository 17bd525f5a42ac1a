package app.battery.ride

import app.integrations.ConnectedRideStatus as FeatureAvailability
import bike.cowboy.business.models.Bike
import datastore.isTrue
import io.reactivex.rxjava3.functions.Function

// Maps a bike to whether it supports ride modes
object RideModeSupportMapper : Function<Bike, Boolean> {
  /**
   * Used as an RxJava map function, so it runs once for each emitted bike.
   */
  override fun apply(bike: Bike): Boolean {
    return FeatureAvailability.isAvailable(bike.availableFeatures.dorleNex).isTrue()
  }
}
