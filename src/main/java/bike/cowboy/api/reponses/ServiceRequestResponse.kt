/*
 * A service quote with id, type, optional item and task lines, and required travel and total_fee
 * lines. Address, coordinates and booking-conditions text are optional. Nullable properties may be
 * absent or JSON null.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.trips.Coordinates

@JsonClass(generateAdapter = true)
data class ServiceRequestResponse(
  @Json(name = "id") val id: Int,
  @Json(name = "service_type") val serviceType: String,
  @Json(name = "items") val items: List<ServiceLine>?,
  @Json(name = "tasks") val tasks: List<ServiceLine>?,
  @Json(name = "travel") val travel: ServiceLine,
  @Json(name = "total_fee") val total: ServiceLine,
  @Json(name = "address") val address: String?,
  @Json(name = "coordinates") val coordinates: Coordinates?,
  @Json(name = "conditions_for_booking_text") val condition: String?,
)
