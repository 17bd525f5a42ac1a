package bike.cowboy.api.models.cms

import bike.cowboy.api.models.trips.Coordinates
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Name, both flags, coordinates and opening periods must be present and non-null in the JSON;
 * every other field may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ServiceCenter(
    @Json("name") val name: String,
    @Json("access_notes") val accessNotes: String?,
    @Json("certified_cowboy_reseller") val isCertifiedReseller: Boolean,
    @Json("certified_repair_center") val isCertifiedRepairCenter: Boolean,
    @Json("phone_number") val phoneNumber: String?,
    @Json("booking_url") val bookingUrl: String?,
    @Json("website_url") val websiteUrl: String?,
    @Json("formatted_address") val formattedAddress: String?,
    @Json("city_name") val city: String?,
    @Json("coordinates") val coordinates: Coordinates,
    @Json("opening_periods") val openingPeriods: OpeningHours,
)
