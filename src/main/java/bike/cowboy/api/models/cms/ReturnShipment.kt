/*
 * Holds a return's label link, collection point link and returned items, which
 * ReturnShipmentJsonAdapter reads and writes under the snake_case key names.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReturnShipment(
    @Json(name = "return_label_link")
    val returnLabelLink: String,
    @Json(name = "collection_point_link")
    val collectionPointLink: String,
    @Json(name = "items")
    val returnItems: List<ReturnItem>
)
