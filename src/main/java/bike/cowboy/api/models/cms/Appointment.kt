/*
 * Describes a repair appointment decoded from JSON, with its time window and audit timestamps as
 * ZonedDateTime, plus location, technician, repair and the customer's comment, survey and image.
 * The nullable fields may be missing or null, while the generated adapter rejects input that lacks
 * any of the rest. ZonedDateTime values can only be decoded through an adapter registered on the
 * Moshi instance.
 */
package bike.cowboy.api.models.cms

import bike.cowboy.api.models.trips.Coordinates
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Appointment(
    @Json(name = "id") val id: Int,
    @Json(name = "repair_id") val repairId: Int,
    @Json(name = "starts_at") val startsAt: ZonedDateTime,
    @Json(name = "ends_at") val endsAt: ZonedDateTime,
    @Json(name = "created_at") val createdAt: ZonedDateTime,
    @Json(name = "updated_at") val updatedAt: ZonedDateTime,
    @Json(name = "technician_id") val technicianId: Int,
    @Json(name = "user_id") val userId: Int?,
    @Json(name = "address") val address: String,
    @Json(name = "coordinates") val coordinates: Coordinates,
    @Json(name = "gcal_event_id") val gcalEventId: String?,
    @Json(name = "repair") val repair: Repair,
    @Json(name = "technician") val technician: Technician,
    @Json(name = "status") val status: String,
    @Json(name = "customer_comment") val comment: String?,
    @Json(name = "customer_survey") val survey: Survey?,
    @Json(name = "open_for_customer_survey") val openForCustomerSurvey: Boolean,
    @Json(name = "image") val image: String?
)
