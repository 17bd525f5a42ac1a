/*
 * Handles toolbar menu clicks for a subscription screen, taking a menu item id and returning
 * whether it was handled. For the get-help item it maps the owner fragment's subscription mode to
 * an analytics feature, sends an event to every registered tracker, then opens the Intercom
 * messages space and returns true. Any other id returns false, so other handling can run.
 */
package bike.cowboy.app.features.subscriptions

import analytics.SubscriptionFeature
import app.model.TrackRegistry
import bike.cowboy.app.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import subscriptionmode.SubscriptionMode

class HelpMenuClickHandler(private val owner: SubscriptionFragment) : (Int) -> Boolean {

    override fun invoke(itemId: Int): Boolean {
        when (itemId) {
            R.id.account_insurance_get_help -> {
                val feature =
                    when (owner.args.mode) {
                        SubscriptionMode.CARE -> SubscriptionFeature.COWBOY_CARE
                        SubscriptionMode.THEFT -> SubscriptionFeature.THEFT_INSURANCE
                        SubscriptionMode.EASY_RIDER -> SubscriptionFeature.EASY_RIDER
                        SubscriptionMode.CONNECT -> SubscriptionFeature.COWBOY_CONNECT
                        SubscriptionMode.WARRANTY_EXTENSION -> SubscriptionFeature.WARRANTY_EXTENSION
                    }
                TrackRegistry.listeners.forEach {
                    it.trackEvent("action.get_help", "feature" to feature.value, "context" to null)
                }
                Intercom.client().present(IntercomSpace.Messages)
                return true
            }

            else -> return false
        }
    }
}
