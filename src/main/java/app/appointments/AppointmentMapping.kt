package app.appointments

import app.repair.data.Appointment3
import app.repair.data.AppointmentDetails
import app.repair.data.RepairServiceCenter
import app.repair.data.ServiceRequestStatus
import bike.cowboy.api.models.cms.Appointment
import io.sentry.vendor.Conversions
import repair.Survey
import java.time.ZonedDateTime

/**
 * An appointment from the backend form, as the care screens show it. [createAppointment] tells a
 * booking just made (its date is the creation time) from one read or edited later (its date is the
 * last update). The status name is matched in upper case; an unknown status throws
 * IllegalArgumentException.
 */
fun Appointment.map(createAppointment: Boolean) = Appointment3(
    id = id,
    repairId = repairId,
    serviceType = repair.serviceType,
    date = if (createAppointment) createdAt else updatedAt,
    serviceTypeTitle = repair.serviceTypeTitle,
    startsAt = startsAt,
    endsAt = endsAt,
    status = ServiceRequestStatus.valueOf(status.uppercase()),
    technician = AppointmentDetails(
        id = technician.id,
        name = technician.firstName,
        bio = technician.bio,
        rating = technician.rating,
        avatarUrl = technician.avatarUrl.orEmpty(),
        imageUrl = technician.pictureUrl.orEmpty(),
    ),
    bookingDate = createdAt,
    coordinates = Conversions.toModelCoordinates(coordinates),
    type = repair.status,
    address = address,
    isUpcoming = startsAt.isAfter(ZonedDateTime.now()),
    comment = comment,
    survey = survey?.let { Survey(it.score, it.comment) },
    showCustomerSurvey = openForCustomerSurvey,
    includedServices = repair.includedServices,
    repairServiceCenter = repair.repairServiceCenter?.let { RepairServiceCenter(it.name, it.accessNotes) },
    image = image,
)
