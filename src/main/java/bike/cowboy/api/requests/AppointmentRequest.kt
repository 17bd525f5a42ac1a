/*
 * Appointment request body with eight nullable fields and no defaults, so every argument must be
 * passed explicitly; JSON key names come from the Json annotations, not from the property names.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.trips.Coordinates

import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class AppointmentRequest(
    @Json(name = "ends_at") val endsAt: ZonedDateTime?,
    @Json(name = "starts_at") val startsAt: ZonedDateTime?,
    @Json(name = "technician_id") val technicianId: Int?,
    @Json(name = "address") val address: String?,
    @Json(name = "repair") val repair: RepairRequest?,
    @Json(name = "repair_id") val repairId: Int?,
    @Json(name = "coordinates") val coordinates: Coordinates?,
    @Json(name = "customer_comment") val customerComment: String?
)
