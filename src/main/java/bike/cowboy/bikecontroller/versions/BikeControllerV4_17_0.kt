/*
 * Adds ride-mode reading and writing. The reader's single Int is returned as is, while the
 * writer's reply is dropped, so callers see only completion or failure.
 */
package bike.cowboy.bikecontroller.versions

import app.dorlenex.RideModeReader
import app.dorlenex.RideModeWriter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

open class BikeControllerV4_17_0 : BikeControllerV4_16_0() {

    override fun readRideMode(): Single<Int> = RideModeReader().execute()

    override fun updateRideMode(rideMode: Int): Completable =
            RideModeWriter(rideMode)
                    .execute()
                    .ignoreElement()

}
