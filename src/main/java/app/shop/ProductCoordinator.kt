/*
 * Holds a shop item binding so that bindContent can reach its views.
 */
package app.shop

import app.ui.binding.ShopItemBinding
import app.ui.kit.Coordinator

class ProductCoordinator(
    val binding: ShopItemBinding,
) : Coordinator {

}
