/*
 * Follows one service request from creation to cancellation: the new request must be the rider's
 * only one, becomes the active request once synced, and the list is empty after the delete.
 */
package app.service

import app.care.servicerequest.ServiceRequestBuilder
import app.care.servicerequest.ServicesViewModel
import app.repair.data.ServicePackage
import backend.BackendTest
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.Position
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Service requests: cms/service_requests. */
class ServiceRequestBackendTest : BackendTest() {

    @Test
    fun aCreatedRequestIsListedAndBecomesTheActiveOneOnceValidated() = runBlocking {
        newRider()

        // build may return null; the !! fails the test right here if it does.
        val created = ServiceRequestBuilder(serviceRequestDraft()).build()!!
        // A fresh rider has no earlier requests, so the list holds exactly this one.
        assertEquals(listOf(created.id), BikeServiceRepository.getServiceRequests().map { it.id })

        // Validated, then read again (syncServiceRequest)
        BikeServiceRepository.syncServiceRequest(created.id)
        assertEquals(created.id, BikeServiceRepository.getActiveServiceRequest()?.id)

        // The cancel confirmation (ServiceRequestActionHandler)
        BikeServiceRepository.service.deleteServiceRequest(created.id)
        assertTrue(BikeServiceRepository.getServiceRequests().isEmpty())
    }
}
