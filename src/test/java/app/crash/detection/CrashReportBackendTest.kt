package app.crash.detection

import account.UserRepository
import app.safety.Crash2
import backend.BackendTest
import bike.cowboy.api.requests.ReactionRequest
import bike.cowboy.api.requests.RequestBike
import bike.sync.BikeActivation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import si.ConfigHolder

/** Crash reports: crashes, crashes/current, and the crash state that the app shows from them. */
class CrashReportBackendTest : BackendTest() {

    @Test
    fun aReportedCrashShowsUntilTheRiderReacts() {
        newRider()
        val mac = "F0:0D:00:00:00:08"
        BikeActivation(mac).execute().blockingGet()

        // CrashStreamMapper's upload step, for the frames the bike recorded around the crash
        @Suppress("UNCHECKED_CAST")
        val upload = ConfigHolder(ByteArray(32) { 1 }, 18) as Function<Any, Single<Any>>
        val reported = upload.apply(RequestBike("v1.0.0", mac)).blockingGet() as Crash2

        // The rider's refreshed bike is crashed: CrashStatusHub publishes the current crash
        refreshedRider()
        val shown = CrashStatusHub.statusSubject.filter { it.isPresent }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(reported.startedAt, (shown.get() as Crash2).startedAt)

        // CrashActivity's "I'm OK": the reaction, then the user's refresh
        CrashStatusHub.api.updateCurrentCrash(ReactionRequest(reaction = "ok"))
            .andThen(UserRepository.signalRefresh()).blockingAwait()
        CrashStatusHub.statusSubject.filter { !it.isPresent }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertFalse(refreshedRider().bike!!.state.crash.isCrashed)
    }
}
