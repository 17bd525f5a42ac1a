package com.google.firebase.messaging

import android.view.View
import app.ui.orders.OrderItemCoordinator

/**
 * A runnable posted to a view once it has been laid out; [kind] picks the work. 13: an order row
 * keeps its details text's laid-out height (the height it expands to) and folds the text away.
 */
class PostedViewRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            13 -> {
                val coordinator = target as OrderItemCoordinator
                val bodyText = coordinator.binding.bodyText
                coordinator.alpha = bodyText.height.toFloat()
                bodyText.visibility = View.GONE
            }
        }
    }
}
