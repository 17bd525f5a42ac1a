/*
 * Moshi model of a returned item: the JSON key variant_name fills itemName, and only imageUrl may
 * be null.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReturnItem(
	@Json(name = "variant_name") val itemName: String,
	@Json(name = "quantity") val quantity: Int,
	@Json(name = "image_url") val imageUrl: String?
)
