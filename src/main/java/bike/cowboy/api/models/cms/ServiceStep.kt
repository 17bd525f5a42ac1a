/*
 * Describes one service step: a required type, slug, title, description and option list, plus an
 * optional image URL and shipping fee text. The JSON key desc maps to description.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceStep(
    @Json(name = "type") val type: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "title") val title: String,
    @Json(name = "desc") val description: String,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "shipping_fee_text") val shippingFeeText: String?,
    @Json(name = "options") val options: List<ServiceStepOption>,
)
