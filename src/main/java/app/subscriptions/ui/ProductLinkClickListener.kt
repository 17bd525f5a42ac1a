/*
 * Handles taps on a subscription's product links. Type 0 is the product information sheet, and any
 * other type is the general policy conditions. Both branches report the tap to every registered
 * tracker with the subscription's tracking product key, which may be null. They then open url in
 * an external viewer.
 */
package app.subscriptions.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.model.TrackRegistry
import app.subscription2.SubscriptionDetails
import com.google.android.material.textview.MaterialTextView

class ProductLinkClickListener(
    val state: SubscriptionDetails,
    val view: MaterialTextView,
    val url: String,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val subTypeUrl = url
                val productType = state.type.trackingProduct()
                for (tracker in TrackRegistry.listeners) {
                    tracker.track("action.subscription.view_product_information_sheet", Pair("type", productType?.key))
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(subTypeUrl))
                // NEW_TASK lets the view's context start the activity even when that context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.context.startActivity(intent)
            }
            else -> {
                val subTypeUrl = url
                val productType = state.type.trackingProduct()
                for (tracker in TrackRegistry.listeners) {
                    tracker.track("action.subscription.view_general_policy_conditions", Pair("type", productType?.key))
                }
                val termsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(subTypeUrl))
                termsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.context.startActivity(termsIntent)
            }
        }
    }
}
