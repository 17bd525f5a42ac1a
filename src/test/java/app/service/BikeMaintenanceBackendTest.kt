/*
 * Checks that a maintenance posted for a date three days back is the one the maintenance read
 * returns, for a new rider with an activated bike.
 */
package app.service

import backend.BackendTest
import bike.sync.BikeActivation
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The bike's maintenances: bike_maintenances. */
class BikeMaintenanceBackendTest : BackendTest() {

    @Test
    fun aMaintenanceTheRiderDatesIsTheOneReadBack() = runBlocking {
        newRider()
        BikeActivation("F0:0D:00:00:00:05").execute().blockingGet()
        val date = LocalDate.now().minusDays(3)

        val posted = BikeServiceRepository.getBikeMaintenanceByDate(date)
        val read = BikeServiceRepository.getBikeMaintenance()

        // Compared as a local date, so only the day has to match.
        assertEquals(date, read.date.toLocalDate())
        assertEquals(posted, read)
    }
}
