/*
 * Holds an accessory's title, SKU, price, currency and links as read from snake_case JSON keys,
 * where only fullPrice and imageUrl may be null.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Accessory(
    @Json(name = "title") val title: String,
    @Json(name = "sku") val sku: String,
    @Json(name = "price") val price: Float,
    @Json(name = "full_price") val fullPrice: Float?,
    @Json(name = "currency") val currency: String,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "handle") val handle: String,
    @Json(name = "product_variant_url") val productVariantUrl: String,
)
