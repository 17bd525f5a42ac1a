/*
 * Plan offer with price, currency, purchase link and nested Description texts. period and both
 * URLs may be null or absent, and every other field is required.
 */
package bike.cowboy.api.models.insurance.plan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Plan(
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
    @Json(name = "price") val price: Float,
    @Json(name = "currency") val currency: String,
    @Json(name = "period") val period: Int?,
    @Json(name = "purchase_link") val purchaseLink: String,
    @Json(name = "qover_general_conditions_url") val generalConditionsUrl: String?,
    @Json(name = "qover_insurance_info_url") val infoUrl: String?,
    @Json(name = "app_texts") val description: Description
)
