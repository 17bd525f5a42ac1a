/*
 * Holds one service record read from JSON by Moshi. Each property is bound to a snake_case key
 * through @Json. The lists and nested objects are parsed by their own adapters. As a data class it
 * gives callers value equality and copy.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds an adapter for this class. A missing key or a null value for any
 * non-nullable property makes parsing fail, while the four nullable properties accept absence or
 * null.
 */
@JsonClass(generateAdapter = true)
data class Service(
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String,
    @Json(name = "available") val available: Boolean,
    @Json(name = "description_short") val descriptionShort: String,
    @Json(name = "description_long") val descriptionLong: String,
    @Json(name = "included_services") val included: List<String>,
    @Json(name = "img_url") val thumbnailImageUrl: String,
    @Json(name = "banner_img_url") val bannerImageUrl: String,
    @Json(name = "button_text") val buttonText: String,
    @Json(name = "service_fee") val serviceFee: String,
    @Json(name = "travel_fee") val travelFee: String,
    @Json(name = "travel_fee_disclaimer") val travelFeeDisclaimer: TextLink?,
    @Json(name = "has_appointments") val hasAppointments: Boolean,
    @Json(name = "deeplink") val deeplink: String,
    @Json(name = "service_steps") val serviceSteps: List<ServiceStep>,
    @Json(name = "who_is_it_for_title") val whoIsItForTitle: String?,
    @Json(name = "who_is_it_for_desc") val whoIsItForDescription: String?,
    @Json(name = "included_with_subscription") val isIncludedInSubscription: Boolean,
    @Json(name = "direct_booking") val hasDirectBooking: Boolean,
    @Json(name = "purchase_banner") val purchaseBanner: PurchaseBanner?
)
