package app.notifications2

import app.model.TrackRegistry
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

/**
 * Click handler for the help item in the notifications screen.
 * When the item is tapped, a `get_help` action for the push-notifications
 * feature is tracked and the Intercom messaging surface is opened.
 * Returns `true` if the click was handled (matched the expected id),
 * `false` otherwise.
 */
object HelpButtonClickHandler : (Int) -> Boolean {
    override fun invoke(itemId: Int): Boolean {
        var handled = false
        // Any other id returns false without tracking anything, so the caller can handle that
        // click itself.
        if (itemId == 2131362745) {
            handled = true
            // Every registered tracker gets the event before the Intercom messages screen is
            // opened.
            for (tracker in TrackRegistry.listeners) {
                tracker.track(
                    "action.get_help",
                    Pair("feature", "push_notifications"),
                    Pair("context", "settings"),
                )
            }
            Intercom.client().present(IntercomSpace.Messages)
        }
        return handled
    }
}
