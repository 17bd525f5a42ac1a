/*
 * Carries a required shop URL and an optional list of Accessory product variants, from shop_url
 * and product_variants.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bike.cowboy.api.models.cms.Accessory

@JsonClass(generateAdapter = true)
class ProductResponse(
    @Json(name = "shop_url") val shopUrl: String,
    @Json(name = "product_variants") val productVariants: List<Accessory>?,
)
