/*
 * Drives the trip upload path against the shared backend for a rider from newRider() with an
 * activated bike. Each test seeds TripManager's repository or a block of the bike's memory bytes.
 * It then runs the steps the app runs and reads the result back through the trip listing, recent
 * trips or offset endpoints. The second test holds SharedBackend.standIn's monitor on another
 * thread so that a request stays in flight, which fixes the order of the upload and the trip start
 * instead of leaving it to timing.
 */
package bike.trips

import app.dashboard6.DashboardConstants
import app.handlers.TripStats
import app.trips3.TripDataFlowChecker
import app.trips3.TripModule
import app.trips3.TripStepFunctions
import app.trips3.TripSyncRepository
import backend.BackendTest
import backend.SharedBackend
import bike.cowboy.api.reponses.TripCreationResponse
import bike.cowboy.api.reponses.TripsResponse
import bike.cowboy.api.requests.RequestBike
import bike.cowboy.business.trips.metadata.models.TripMetadata
import bike.sync.BikeActivation
import io.reactivex.rxjava3.core.Single
import io.sentry.p1_2
import java.time.ZonedDateTime
import java.util.Optional
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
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
        // startedAt also picks the day whose listing is queried below.
        val startedAt = ZonedDateTime.now()
        // What recordTripStart keeps when the bike reports a new trip
        TripManager.tripRepository.putEntry(rider.id, TripMetadata(rider.id, 4242, startedAt, mac, null))

        TripManager.uploadTrips(rider, RequestBike("v1.0.0", mac))
        // Empty once uploaded: a trip already sent is not built into a request again.
        assertTrue(TripManager.buildTripRequests(rider).isEmpty())

        val day = startedAt.toLocalDate()
        // Queries the whole start day, from midnight to 23:59, first page only.
        val trips = TripStats.getCachedTrips(day.atStartOfDay(), day.atTime(23, 59), 1).blockingGet() as TripsResponse
        assertEquals(listOf(4242L), trips.dailySummaries.getValue(day).trips.map { it.id })
        assertEquals(listOf(4242L), TripStats.api.getRecentTrips().blockingGet().latestTrips.map { it.id })
    }

    @Test
    fun aTripStartedWhileTheTripsAreSentStaysForTheNextUpload() = runBlocking {
        val rider = newRider()
        val mac = "F0:0D:00:00:00:05"
        BikeActivation(mac).execute().blockingGet()
        refreshedRider()
        TripManager.tripRepository.putEntry(rider.id, TripMetadata(rider.id, 4250, ZonedDateTime.now(), mac, null))
        // The stand-in answers nothing while this thread holds it, so the upload stays in flight
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        // held.await() makes sure the monitor is taken before the upload is launched, and release
        // lets it go once the trip start has been recorded.
        thread { synchronized(SharedBackend.standIn) { held.countDown(); release.await() } }
        held.await()
        val upload = launch(Dispatchers.IO) { TripManager.uploadTrips(rider, RequestBike("v1.0.0", mac)) }
        // Gives the upload a second to send its request and block waiting for the reply.
        delay(1_000)
        // Meanwhile the bike starts its next trip, which the app records
        DashboardConstants.eventSubject.onNext(Optional.of(4251))
        val started = launch(Dispatchers.IO) { TripManager.recordTripStart() }
        // withTimeoutOrNull lets the test go on without failing even if recordTripStart has not
        // finished; started.join() below waits for it after the release.
        withTimeoutOrNull(3_000) { started.join() }
        release.countDown()
        upload.join()
        started.join()
        // Only 4251 is left: 4250 went out with the upload, and that upload's completion did not
        // clear the trip started while it was in flight.
        assertEquals(listOf(4251), TripManager.buildTripRequests(rider).map { it.id })
    }

    @Test
    fun theBikesTripMemoryIsReadOnFromWhereTheLastUploadEnded() {
        newRider()
        val mac = "F0:0D:00:00:00:07"
        BikeActivation(mac).execute().blockingGet()
        // 512 bytes whose values run 0 to 255 twice; only their count matters to the offsets
        // checked.
        val memory = ByteArray(512) { it.toByte() }

        // TripCacheMapper's upload step, for one cached read of the bike's trip memory
        @Suppress("UNCHECKED_CAST")
        val upload = p1_2(TripSyncRepository(TripModule.tripCache), 18, memory, false)
            .apply(RequestBike("v1.0.0", mac)) as Single<TripCreationResponse>
        // The offset returned is the number of bytes received, 512 here.
        assertEquals(memory.size, upload.blockingGet().offset)

        // TripDataFlowChecker's next read starts there
        val offset = TripDataFlowChecker().configLazy.value.getTripDataOffset().map(TripStepFunctions.TRIP_DATA_OFFSET_EXTRACTOR)
        // The next read's offset is that same 512, so it resumes where the upload ended.
        assertEquals(memory.size, offset.blockingGet())
    }
}
