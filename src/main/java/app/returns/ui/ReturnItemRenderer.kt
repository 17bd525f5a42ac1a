/*
 * Turns a ReturnItem into display values: its image URL, its item name, and a quantity text
 * formatted from a string resource.
 */
package app.returns.ui

import app.core2.AppHolder
import app.repair.data.ReturnItem

class ReturnItemRenderer(returnItem: ReturnItem) {
    val title = returnItem.imageUrl
    val subtitle = returnItem.itemName

    val quantityText = AppHolder.context.getString(
        2131953194,
        returnItem.quantity,
    )
}
