package bike.trips

import app.handlers.TripStats
import app.trips3.TripDataFlowChecker
import app.trips3.TripModule
import app.trips3.TripStepFunctions
import app.trips3.TripSyncRepository
import backend.BackendTest
import bike.cowboy.api.reponses.TripCreationResponse
import bike.cowboy.api.reponses.TripsResponse
import bike.cowboy.api.requests.RequestBike
import bike.cowboy.business.trips.metadata.models.TripMetadata
import bike.sync.BikeActivation
import io.reactivex.rxjava3.core.Single
import io.sentry.p1_2
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Trips: trips (JSON and multipart), trips/offset, trips/recent. */
class TripBackendTest : BackendTest() {

    private val mac = "F0:0D:00:00:00:04"

    @Test
    fun aStartedTripIsSentOnceAndListedUnderItsDay() = runBlocking {
        val rider = newRider()
        BikeActivation(mac).execute().blockingGet()
        val startedAt = ZonedDateTime.now()
        // What recordTripStart keeps when the bike reports a new trip
        TripManager.tripRepository.putEntry(rider.id, TripMetadata(rider.id, 4242, startedAt, mac, null))

        TripManager.uploadTrips(rider, RequestBike("v1.0.0", mac))
        assertTrue(TripManager.buildTripRequests(rider).isEmpty())

        val day = startedAt.toLocalDate()
        val trips = TripStats.getCachedTrips(day.atStartOfDay(), day.atTime(23, 59), 1).blockingGet() as TripsResponse
        assertEquals(listOf(4242L), trips.dailySummaries.getValue(day).trips.map { it.id })
        assertEquals(listOf(4242L), TripStats.api.getRecentTrips().blockingGet().latestTrips.map { it.id })
    }

    @Test
    fun theBikesTripMemoryIsReadOnFromWhereTheLastUploadEnded() {
        newRider()
        val mac = "F0:0D:00:00:00:07"
        BikeActivation(mac).execute().blockingGet()
        val memory = ByteArray(512) { it.toByte() }

        // TripCacheMapper's upload step, for one cached read of the bike's trip memory
        @Suppress("UNCHECKED_CAST")
        val upload = p1_2(TripSyncRepository(TripModule.tripCache), 18, memory, false)
            .apply(RequestBike("v1.0.0", mac)) as Single<TripCreationResponse>
        assertEquals(memory.size, upload.blockingGet().offset)

        // TripDataFlowChecker's next read starts there
        val offset = TripDataFlowChecker().configLazy.value.getTripDataOffset().map(TripStepFunctions.TRIP_DATA_OFFSET_EXTRACTOR)
        assertEquals(memory.size, offset.blockingGet())
    }
}
