/*
 * Describes a place with required coordinates and address, plus a service center name and opening
 * hours that may be null or absent.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.trips.Coordinates

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "coordinates") val coordinates: Coordinates,
    @Json(name = "address") val address: String,
    @Json(name = "service_center_name") val serviceCenterName: String?,
    @Json(name = "opening_hours") val openingHours: OpeningHours?
)
