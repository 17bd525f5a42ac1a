/*
 * Maps a product response to its shop URL paired with its variants as AccessoryData, for use as an
 * Rx mapping function.
 */
package app.shop

import bike.cowboy.api.reponses.ProductResponse
import io.reactivex.rxjava3.functions.Function

class ProductMapper : Function<ProductResponse, Pair<String, List<AccessoryData>?>> {

    companion object {
        val instance = ProductMapper()
    }

    override fun apply(response: ProductResponse): Pair<String, List<AccessoryData>?> {
        return Pair(
            response.shopUrl,
            response.productVariants?.map {
                AccessoryData(it)
            }
        )
    }
}
