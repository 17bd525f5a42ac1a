/*
 * Holds one service center's details as the JSON gives them, read and written through snake_case
 * keys. Name, both certification flags, coordinates and opening periods are required; the seven
 * other text fields may be null.
 */
package bike.cowboy.api.models.cms

import bike.cowboy.api.models.trips.Coordinates
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Tells Moshi to use the dedicated ServiceCenterJsonAdapter class for this type instead of
 * reflection, so the two files' key lists must stay in step.
 */
@JsonClass(generateAdapter = true)
data class ServiceCenter(
    @Json(name = "name") val name: String,
    @Json(name = "access_notes") val accessNotes: String?,
    @Json(name = "certified_cowboy_reseller") val isCertifiedReseller: Boolean,
    @Json(name = "certified_repair_center") val isCertifiedRepairCenter: Boolean,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "booking_url") val bookingUrl: String?,
    @Json(name = "website_url") val websiteUrl: String?,
    @Json(name = "formatted_address") val formattedAddress: String?,
    @Json(name = "city_name") val city: String?,
    @Json(name = "coordinates") val coordinates: Coordinates,
    @Json(name = "opening_periods") val openingPeriods: OpeningHours,
)
