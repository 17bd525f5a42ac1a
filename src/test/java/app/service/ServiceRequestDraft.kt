package app.service

import app.care.servicerequest.ServicesViewModel
import app.repair.data.ServicePackage
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.Position
import java.time.ZonedDateTime

/** An address in Brussels, in range of the backend stand-in's technicians. */
fun brussels() = Position(ZonedDateTime.now(), ZonedDateTime.now(), Coordinates(50.85, 4.35), 1f, "Rue de la Loi 16, Brussels", null)

/** What the service screens gather before the request is sent: a package, a place, the answers. */
fun serviceRequestDraft(place: Position = brussels()) = ServicesViewModel().apply {
    service = ServicePackage(
        type = "maintenance", title = "Maintenance", available = true, descriptionLong = "", descriptionShort = "",
        thumbnailImageUrl = "", bannerImageUrl = "", included = emptyList(), buttonText = "Book",
        isIncludedInSubscription = false, whoIsItForTitle = null, whoIsItForDescription = null,
        serviceFee = "0.00", travelFee = "0.00", travelFeeDisclaimer = null, serviceSteps = emptyList(),
        hasDirectBooking = true, hasAppointment = false,
    )
    position = place
    selectedAddresses["brakes"] = "true"
}
