/*
 * Records trip starts locally and uploads them in batches. recordTripStart stores TripMetadata
 * under the user's id, built from the user, an id from DashboardConstants.eventSubject and an
 * optional recent position. registerBike loads the bike and calls uploadTrips, which sends all of
 * the user's stored entries in one request and then removes them. tripMutex covers both the store
 * write and the read-send-remove sequence, so a trip recorded during an upload cannot be removed
 * before it is sent.
 */
package bike.trips

import account.UserRepository
import app.core2.AppHolder
import app.dashboard6.DashboardConstants
import app.di.CompositeApi
import app.handlers.ChartRepository
import app.handlers.ZoneStore
import app.integrations.User
import app.startup.AppCaches as AppDataStores
import bike.cowboy.api.requests.RequestBike
import bike.cowboy.api.requests.RequestTrip
import bike.cowboy.api.requests.RequestTrips
import bike.cowboy.business.trips.metadata.models.Position
import bike.cowboy.business.trips.metadata.models.TripMetadata
import java.time.ZonedDateTime
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.rx3.awaitSingleOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import location.LocationProviders

object TripManager {
    val tripRepository =
            ZoneStore(with(AppDataStores) { AppHolder.context.tripsMetaData })
    private val tripMutex = Mutex()
    /**
     * Resolved from Koin on first use, and synchronized so that concurrent first calls share one
     * instance.
     */
    val apiClient: Lazy<CompositeApi> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppHolder.koin.get<CompositeApi>()
    }

    // Coroutine use cases
    @JvmStatic
    suspend fun recordTripStart() {
        val p = UserRepository.firstState().await()
        // Takes the first distinct, non-empty value: passThrough casts each item to Optional and
        // mapOptional skips empty ones. The unwrapped value must be a Number.
        val id = (DashboardConstants.eventSubject.distinctUntilChanged()
                .mapOptional(RecentLocationMapper.passThrough).awaitFirst() as Number).toInt()
        // Only retrieve the location if it's close enough to now.
        val timeStamp =
                LocationProviders.lastLocation()
                        .timeout(3L, TimeUnit.SECONDS)
                        .map(RecentLocationMapper.recentLocationFilter)
                        .onErrorReturnItem(Optional.empty<Any>())
                        .awaitSingleOrNull() as Optional<*>?
        val tripMetadata =
                TripMetadata(
                        p.id,
                        id,
                        ZonedDateTime.now(),
                        p.bike!!.macAddress,
                        timeStamp?.orElse(null) as Position?)
        tripMutex.withLock { tripRepository.putEntry(tripMetadata.userId, tripMetadata) }
    }

    @JvmStatic
    suspend fun registerBike() {
        val profile = UserRepository.firstState().await()
        val bike = ChartRepository().loadChart().await()
        uploadTrips(profile, bike)
    }

    suspend fun uploadTrips(profile: User, bike: RequestBike) {
        tripMutex.withLock {
            val tripRequests = buildTripRequests(profile)
            // With no stored entries it returns early without a network call, and withLock still
            // releases the lock.
            if (tripRequests.isEmpty()) return
            val requests = RequestTrips(bike, tripRequests)
            apiClient.value.createTrip(requests).await()
            // Runs only after createTrip completes. If the call fails, the exception propagates
            // and the entries stay stored for the next attempt.
            tripRepository.removeEntry(profile.id)
        }
    }

    suspend fun buildTripRequests(profile: User): List<RequestTrip> =
            tripRepository.getEntries(profile.id).map { metadata: TripMetadata ->
                RequestTrip(
                        metadata.tripId,
                        null,
                        metadata.macAddress,
                        metadata.startDate,
                        metadata.startLocation?.let { com.bumptech.glide.d_2.X(it, metadata.tripId) })
            }
}
