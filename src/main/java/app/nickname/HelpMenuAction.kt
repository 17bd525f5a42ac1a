/*
 * For the get-help menu id, sends a tracking event to every listener, opens the Intercom messages
 * space and returns true. Any other id returns false.
 */
package app.nickname

import app.model.TrackRegistry
import bike.cowboy.app.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

val HelpMenuAction: (Int) -> Boolean = {
    if (it == R.id.menu_get_help) {
        TrackRegistry.listeners.forEach { listener ->
            listener.track("action.get_help", "feature" to null, "context" to "settings")
        }
        Intercom.client().present(IntercomSpace.Messages)

        true
    } else false
}
