/*
 * Details of one accept or reject choice: a required title, with optional text, a price string,
 * and stock and required-for-service flags.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceStepOptionDetails(
    @Json(name = "title") val title: String,
    @Json(name = "text") val text: String?,
    @Json(name = "price") val price: String?,
    @Json(name = "in_stock") val isInStock: Boolean?,
    @Json(name = "required_for_service") val required: Boolean?
)
