package bike.cowboy.api.reponses

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2
import bike.cowboy.api.models.cms.Accessory

/**
 * shop_url is required, while product_variants may be null.
 */
@s_2(generateAdapter = true)
class ProductResponse(
    @o_2(name = "shop_url") val shopUrl: String,
    @o_2(name = "product_variants") val productVariants: List<Accessory>?,
)
