/*
 * Turns one Accessory into values ready for display, formatting each price with the accessory's
 * currency.
 */
package app.shop

import bike.cowboy.api.models.cms.Accessory
import pricing.PriceFormatter

class AccessoryData(
    accessory: Accessory
) {
    val title = accessory.title
    val price = PriceFormatter.formatPrice(accessory.price, accessory.currency)

    val fullPrice = accessory.fullPrice?.let { PriceFormatter.formatPrice(it, accessory.currency) }
    /**
     * Follows the same nullity as fullPrice, so callers show the struck price only when it has
     * text.
     */
    val hasFullPrice = accessory.fullPrice != null
    val imageUrl = accessory.imageUrl ?: ""
    val handle = accessory.handle
    val productVariantUrl = accessory.productVariantUrl
}
