package app.requests

import app.repair.data.AppointmentDetail
import bike.cowboy.api.models.trips.Coordinates
import bike.cowboy.api.requests.AppointmentRequest
import bike.cowboy.api.requests.RepairRequest

/**
 * The request that creates, reschedules or updates this appointment: its time slot, technician,
 * place (address and coordinates of its position), repair and the customer's comment. Missing
 * values are sent as null.
 */
fun AppointmentDetail.toAppointmentRequest() = AppointmentRequest(
    endsAt = endsAt,
    startsAt = startsAt,
    technicianId = technicianId,
    address = position?.address,
    repair = serviceType?.let(::RepairRequest),
    repairId = repairId,
    coordinates = position?.coordinates?.let { Coordinates(it.latitude, it.longitude) },
    customerComment = customerComment,
)
