/*
 * Holds one order read from JSON. Every field is required except the payment method, which the
 * JSON calls "method" and which may be null or absent.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Order(
    @Json(name = "id") val id: Long,
    @Json(name = "total") val total: String,
    @Json(name = "status") val status: String,
    @Json(name = "method") val paymentMethod: String?,
    @Json(name = "date") val date: ZonedDateTime,
    @Json(name = "link") val link: String
)
