/*
 * Maps a bike to whether its autoUnlock feature counts as available, for use as an RxJava map
 * step.
 */
package app.companion

import app.integrations.ConnectedRideStatus
import bike.cowboy.business.models.Bike
import io.reactivex.rxjava3.functions.Function

object AutoUnlockFeatureMapper : Function<Bike, Boolean> {
  override fun apply(bike: Bike): Boolean {
    return ConnectedRideStatus.isAvailable(bike.availableFeatures.autoUnlock)
  }
}
