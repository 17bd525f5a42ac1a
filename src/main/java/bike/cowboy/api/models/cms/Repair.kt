/*
 * Moshi model of one repair record, mapping snake_case JSON keys to camelCase properties; only
 * description and service_center may be null or missing.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * With generateAdapter set, Moshi uses RepairJsonAdapter, which throws when any non-nullable field
 * is absent or null.
 */
@JsonClass(generateAdapter = true)
data class Repair(
	@Json(name = "id") val id: Int,
	@Json(name = "status") val status: String,
	@Json(name = "description") val description: String?,
	@Json(name = "created_at") val createdAt: ZonedDateTime,
	@Json(name = "updated_at") val updatedAt: ZonedDateTime,
	@Json(name = "user_id") val userId: Int,
	@Json(name = "bike_id") val bikeId: Int,
	@Json(name = "service_center") val repairServiceCenter: RepairServiceCenter?,
	@Json(name = "service_type_title") val serviceTypeTitle: String,
	@Json(name = "service_type") val serviceType: String,
	@Json(name = "included_services") val includedServices: List<String>
)
