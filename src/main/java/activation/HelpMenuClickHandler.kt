/*
 * Handles help-menu clicks: get_help reports an analytics event to every registered tracker, then
 * opens the Intercom messages space.
 */
package activation

import app.model.TrackRegistry as Analytics
import subscriptionmode.SubscriptionMode
import bike.cowboy.app.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

internal object HelpMenuClickHandler : (Int) -> Boolean {
    override fun invoke(itemId: Int): Boolean = when (itemId) {
        R.id.get_help -> {
            SubscriptionMode.EASY_RIDER
            for (tracker in Analytics.listeners) {
                tracker.track("action.get_help", Pair("feature", "acme_support"), Pair("context", null))
            }
            Intercom.client().present(IntercomSpace.Messages)
            // True marks the click as consumed, and any other id returns false so the caller
            // handles it.
            true
        }
        else -> false
    }
}
