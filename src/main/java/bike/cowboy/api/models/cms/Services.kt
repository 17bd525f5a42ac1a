/*
 * Declares the data class that Moshi maps one JSON object onto, with @Json naming the wire key of
 * each property.
 */
package bike.cowboy.api.models.cms

import bike.cowboy.api.models.trips.Coordinates
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Of the thirteen properties, the four nullable ones (the two banners, address and coordinates)
 * may be absent or null in JSON, and the other nine are required. Some Kotlin names differ from
 * their keys: upcoming_availability becomes hasUpcomingAvailability.
 */
@JsonClass(generateAdapter = true)
data class Services(
  @Json(name = "title") val title: String,
  @Json(name = "description") val description: String,
  @Json(name = "has_subscription") val hasSubscription: Boolean,
  @Json(name = "show_service") val showService: Boolean,
  @Json(name = "services") val services: List<Service>,
  @Json(name = "address_not_covered_with_care_banner") val addressNotCoveredBanner: PurchaseBanner?,
  @Json(name = "info") val info: Info,
  @Json(name = "review") val review: Review,
  @Json(name = "notice") val notice: Notice,
  @Json(name = "purchase_banner") val purchaseBanner: PurchaseBanner?,
  @Json(name = "address") val address: String?,
  @Json(name = "coordinates") val coordinates: Coordinates?,
  @Json(name = "upcoming_availability") val hasUpcomingAvailability: Boolean,
)
