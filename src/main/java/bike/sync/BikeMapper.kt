/*
 * Packs several Rx mapping steps into one Function class, with each companion instance fixing an
 * integer kind that picks the step. The location steps chain together: PROCESS_DEFAULT reads the
 * last known location and hands it to LOCATION_UPDATE, which waits for the first stored bike and
 * uploads a position for its id.
 */
package bike.sync

import android.location.Location
import account.UserRepository
import bike.cowboy.api.models.Bike
import bike.cowboy.business.models.toBike
import datastore.isTrue
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import location.LocationProviders
import app.position.sync.BikePositionSync
import kotlinx.coroutines.rx3.rxCompletable

/** Rx function whose mapping is selected by [kind]. */
internal class BikeMapper<R : Any>(private val kind: Int) : Function<Any, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): R {
        // Each result is cast unchecked to R, so an instance's kind must match its declared type;
        // any kind other than 0 to 3 takes the last branch.
        return when (kind) {
            0 -> (t as Bike).toBike()
            1 -> UserRepository.signalRefresh()
            2 -> (t as bike.cowboy.business.models.Bike).isSharingTrip.isTrue()
            // The upload happens only once a bike is present in BikeStreams.
            3 -> (t as Location).let { location ->
                BikeStreams.firstBike()
                    .flatMapCompletable { bike ->
                        // The position sync reads this same last location again and queues it.
                        rxCompletable { BikePositionSync.uploadLocation(bike.id) }
                    }
            }
            else -> LocationProviders.lastLocation()
                .flatMapCompletable(LOCATION_UPDATE)
        } as R
    }

    companion object {
        public val TO_DOMAIN_BIKE: BikeMapper<bike.cowboy.business.models.Bike> = BikeMapper(kind = 0)
        public val TO_DOMAIN_MODE: BikeMapper<Any> = BikeMapper(kind = 1)
        public val IS_SHARING_TRIP: BikeMapper<Boolean> = BikeMapper(kind = 2)
        public val LOCATION_UPDATE: BikeMapper<Completable> = BikeMapper(kind = 3)
        public val PROCESS_DEFAULT: BikeMapper<Completable> = BikeMapper(kind = 4)
    }
}
