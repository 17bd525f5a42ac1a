/*
 * Describes a report that is mapped field by field from snake_case JSON keys; every property is
 * non-nullable, so any missing or null key fails parsing.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.UserStatus

import java.time.ZonedDateTime

/**
 * Moshi has no built-in adapter for ZonedDateTime, so the Moshi instance in use must have one
 * registered for created_at, updated_at and started_at.
 */
@JsonClass(generateAdapter = true)
data class ReportResponse(
  @Json(name = "id") val id: Int,
  @Json(name = "bike_id") val bikeId: Int,
  @Json(name = "mac_address") val macAddress: String,
  @Json(name = "type") val type: String,
  @Json(name = "device") val device: String,
  @Json(name = "user_id") val userId: Int,
  @Json(name = "created_at") val createdAt: ZonedDateTime,
  @Json(name = "updated_at") val updatedAt: ZonedDateTime,
  @Json(name = "started_at") val startedAt: ZonedDateTime,
  @Json(name = "status") val status: UserStatus,
  @Json(name = "sku_id") val skuId: Int,
)
