/*
 * Holds an order row's binding; the body text starts invisible and alpha starts at zero.
 */
package app.ui.orders

import android.view.View
import app.ui.binding.OrderItemBinding
import app.ui.kit.Coordinator

class OrderItemCoordinator(val binding: OrderItemBinding) : Coordinator {
    var alpha = 0f

    init {
        binding.bodyText.visibility = View.INVISIBLE
    }
}
