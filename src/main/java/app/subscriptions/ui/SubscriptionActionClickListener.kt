/*
 * Dispatches the subscription card's action buttons. Action 0 is the main button and branches on
 * the subscription type's ordinal. For 2, it opens coupon when the subscription is active and code
 * otherwise. For 3, it runs renewal while payment is pending, booking when active, or opens code.
 * For 4 or 5, it always opens code. Action 1 and any other action log a renewal for two different
 * product types, then let the view holder open promoCode or run its onCancel fallback.
 */
package app.subscriptions.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.model.TrackRegistry
import app.subscription2.SubscriptionDetails
import app.core.AppContext
import bike.cowboy.app.features.care.services.ServiceListActivity
import com.google.android.material.button.MaterialButton

class SubscriptionActionClickListener(
    val binding: SubscriptionViewHolder,
    val button: MaterialButton,
    val item: SubscriptionDetails,
    val action: Int,
) : View.OnClickListener {

    /**
     * This constructor fixes action at 0, the main-button behaviour.
     */
    constructor(item: SubscriptionDetails, button: MaterialButton, binding: SubscriptionViewHolder) :
        this(binding, button, item, 0)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val isActive = item.isActive
                val url = item.code
                when (item.type.ordinal) {
                    2 -> {
                        if (isActive) {
                            for (tracker in TrackRegistry.listeners) {
                                tracker.track("action.subscription.make_claim", Pair("type", "theft_insurance"))
                            }
                            // With a null coupon the tap is still logged, but nothing opens.
                            item.coupon?.let {
                                button.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                            }
                        } else {
                            button.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                        }

                    }
                    3 -> {
                        if (item.isPendingPayment) {
                            // While payment is pending, the view holder's renewalCell lambda runs
                            // instead; if it was never set, the tap does nothing.
                            binding.renewalCell?.invoke()
                        } else {
                            if (isActive) {
                                for (tracker in TrackRegistry.listeners) {
                                    tracker.track("action.subscription.book_appointment", Pair("type", "cowboy_care"))
                                }
                                // The explicit intent is built from the application context but
                                // started from the button's context, with Args carrying null.
                                val intent = Intent(AppContext.get(), ServiceListActivity::class.java)
                                intent.putExtra("args", ServiceListActivity.Args(null))
                                button.context.startActivity(intent)

                            } else {
                                button.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                            }
                        }
                    }
                    // Other ordinals, such as 0, 1 or above 5, fall through with no effect.
                    4, 5 -> {
                        button.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                    }
                }
            }
            1 -> {
                for (tracker in TrackRegistry.listeners) {
                    tracker.track("action.subscription.renew", Pair("type", "theft_insurance"))
                }
                binding.openUrlOrFallback(button.context, item)
            }
            else -> {
                for (tracker in TrackRegistry.listeners) {
                    tracker.track("action.subscription.renew", Pair("type", "cowboy_care"))
                }
                binding.openUrlOrFallback(button.context, item)
            }
        }
    }
}
