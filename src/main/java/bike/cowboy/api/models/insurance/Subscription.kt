/*
 * Holds one insurance subscription from the API, and each @Json name maps a snake_case key onto a
 * property, so next_renewal fills renewal. The non-null properties must be present on decode.
 */
package bike.cowboy.api.models.insurance

import bike.cowboy.api.models.insurance.plan.Plan
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * With generateAdapter set, Moshi looks up the class named SubscriptionJsonAdapter to convert this
 * type.
 */
@JsonClass(generateAdapter = true)
data class Subscription(
    @Json(name = "id") val id: Int,
    @Json(name = "activated_at") val activatedAt: ZonedDateTime?,
    @Json(name = "purchased_at") val purchasedAt: ZonedDateTime,
    @Json(name = "expires_at") val expiresAt: ZonedDateTime?,
    @Json(name = "next_renewal_at") val nextRenewalAt: ZonedDateTime?,
    @Json(name = "cowboy_product_page_url") val cowboyProductPageUrl: String,
    @Json(name = "plan") val plan: Plan,
    @Json(name = "next_renewal") val renewal: Renewal?,
    @Json(name = "contract") val contract: Contract?,
    @Json(name = "status") val status: String?,
    @Json(name = "translated_status") val translatedStatus: String?,
)
