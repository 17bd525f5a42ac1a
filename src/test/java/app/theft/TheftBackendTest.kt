package app.theft

import backend.BackendTest
import bike.cowboy.api.models.UserStatus
import bike.cowboy.api.requests.TheftRequest
import bike.cowboy.api.requests.UpdateTheftRequest
import bike.sync.BikeActivation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test

/** Theft: the bike's stolen flag (bikes/{id}) and the theft case (theft). */
class TheftBackendTest : BackendTest() {

    @Test
    fun aBikeDeclaredStolenOpensATheftCase() = runBlocking {
        newRider()
        BikeActivation("F0:0D:00:00:00:03").execute().blockingGet()
        refreshedRider()

        TheftStatusRepository.updateStolenStatus(true)
        assertTrue(withTimeout(5_000) { TheftStatusRepository.observeStolen().first { it } })

        // The theft screen's report (FindMyBikeViewModel.createStatusLiveData), then its link to the case
        TheftStatusRepository.theftServiceLazy.value.updateTheft(UpdateTheftRequest(TheftRequest(UserStatus.LOST.status)))
        assertTrue(TheftStatusRepository.fetchTheftUrl().theftUrl.isNotEmpty())
    }
}
