/*
 * Maps a renewal's required integer id and status string, plus an optional invoice URL, from JSON.
 */
package bike.cowboy.api.models.insurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Renewal(
    @Json(name = "id") val id: Int,
    @Json(name = "status") val status: String,
    @Json(name = "shopify_draft_order_invoice_url") val invoiceDraftUrl: String?,
)
