/*
 * Adds a default ride-mode write, separate from updateRideMode, that completes once the writer
 * succeeds.
 */
package bike.cowboy.bikecontroller.versions

import app.dorlenex.DefaultRideModeWriter
import io.reactivex.rxjava3.core.Completable

open class BikeControllerV4_17_1 : BikeControllerV4_17_0() {
    override fun updateDefaultRideMode(rideMode: Int): Completable =
            DefaultRideModeWriter(rideMode).execute()
                    .ignoreElement()

}
