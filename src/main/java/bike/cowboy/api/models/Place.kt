/*
 * Describes a place in which only placeId is required; every other value, including id,
 * coordinates and lastNavigatedAt, may be null. Each property reads from the snake_case JSON key
 * in its @Json annotation, for example "full_address" fills fullAddress.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Place(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "place_id")
    val placeId: String,
    @Json(name = "type")
    val type: String?,
    @Json(name = "user_label")
    val userLabel: String?,
    @Json(name = "distance")
    val distanceInMeters: Double?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "address")
    val address: String?,
    @Json(name = "full_address")
    val fullAddress: String?,
    @Json(name = "latitude")
    val latitude: Double?,
    @Json(name = "longitude")
    val longitude: Double?,
    @Json(name = "last_navigated_at")
    val lastNavigatedAt: ZonedDateTime?,
    @Json(name = "street_number")
    val streetNumber: String?,
)
