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

    /** What the service screens gather before the request is sent: a package, a place, the answers. */
    private fun draft() = ServicesViewModel().apply {
        service = ServicePackage(
            type = "maintenance", title = "Maintenance", available = true, descriptionLong = "", descriptionShort = "",
            thumbnailImageUrl = "", bannerImageUrl = "", included = emptyList(), buttonText = "Book",
            isIncludedInSubscription = false, whoIsItForTitle = null, whoIsItForDescription = null,
            serviceFee = "0.00", travelFee = "0.00", travelFeeDisclaimer = null, serviceSteps = emptyList(),
            hasDirectBooking = true, hasAppointment = false,
        )
        position = Position(ZonedDateTime.now(), ZonedDateTime.now(), Coordinates(50.85, 4.35), 1f, "Rue de la Loi 16, Brussels", null)
        selectedAddresses["brakes"] = "true"
    }

    @Test
    fun aCreatedRequestIsListedAndBecomesTheActiveOneOnceValidated() = runBlocking {
        newRider()

        val created = ServiceRequestBuilder(draft()).build()!!
        assertEquals(listOf(created.id), BikeServiceRepository.getServiceRequests().map { it.id })

        // Validated, then read again (syncServiceRequest)
        BikeServiceRepository.syncServiceRequest(created.id)
        assertEquals(created.id, BikeServiceRepository.getActiveServiceRequest()?.id)

        // The cancel confirmation (ServiceRequestActionHandler)
        BikeServiceRepository.service.deleteServiceRequest(created.id)
        assertTrue(BikeServiceRepository.getServiceRequests().isEmpty())
    }
}
