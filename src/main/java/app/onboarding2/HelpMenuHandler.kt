/*
 * Handles menu item ids for the scanner screen. The help item logs a get-help event, opens
 * Intercom messages and returns true to mark the item consumed. Any other id returns false,
 * leaving the selection to other handlers.
 */
package app.onboarding2

import app.model.AnalyticsListener
import subscriptionmode.SubscriptionMode
import app.model.TrackRegistry
import bike.cowboy.app.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

object HelpMenuHandler : (Int) -> Boolean {

    override fun invoke(it: Int): Boolean {
        return when (it) {
            R.id.menu_get_help -> {
                val userType = SubscriptionMode.EASY_RIDER

                // Every registered analytics listener receives the same event name and feature and
                // context pairs.
                for (listener: AnalyticsListener in TrackRegistry.listeners) {
                    listener.track(
                        "action.get_help",
                        "feature" to "qr_code_scan",
                        "context" to "onboarding"
                    )
                }

                // Open Intercom
                Intercom.client().present(IntercomSpace.Messages)

                true
            }

            else -> false
        }
    }
}
