/*
 * Holds one service request as it appears in JSON. Each property is tied to its JSON key through
 * @Json, so a Kotlin name can differ from its key: survey reads customer_survey and comment reads
 * appointment_comment. Properties with non-null types must be present and non-null in the JSON.
 * Nullable ones may be missing or null.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.ZonedDateTime

/**
 * With generateAdapter set to true, Moshi finds ServiceRequestJsonAdapter in this package and uses
 * it to read and write this class.
 */
@JsonClass(generateAdapter = true)
data class ServiceRequest(
    @Json(name = "id") val id: Int,
    @Json(name = "status") val status: String,
    @Json(name = "title") val title: String,
    @Json(name = "button") val button: Button?,
    @Json(name = "technician") val technician: ServiceRequestTechnician?,
    @Json(name = "customer_survey") val survey: Survey?,
    @Json(name = "show_customer_survey") val openForCustomerSurvey: Boolean,
    @Json(name = "description") val description: String?,
    @Json(name = "get_ready") val getReady: GetReady?,
    @Json(name = "tracking") val tracking: Tracking?,
    @Json(name = "included_services") val includedServices: List<String>?,
    @Json(name = "location") val location: Location?,
    @Json(name = "order") val order: Order?,
    @Json(name = "appointment_comment") val comment: String?,
    @Json(name = "cancellable") val cancellable: Boolean,
    @Json(name = "appointment_location_updatable") val appointmentLocationUpdatable: Boolean,
    @Json(name = "updated_at") val updatedAt: ZonedDateTime,
    @Json(name = "return_shipment") val returnShipment: ReturnShipment?,
    @Json(name = "appointment") val appointment: Appointment?,
    @Json(name = "timed_event") val timedEvent: ServiceRequestTimedEvent?
)
