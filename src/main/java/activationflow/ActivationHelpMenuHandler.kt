package activationflow

import android.view.MenuItem
import app.model.TrackRegistry
import bike.cowboy.app.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

/**
 * The activation screen's help item: tracks the request, then opens Intercom messages. Other items
 * are left to the default handling.
 */
object ActivationHelpMenuHandler : (MenuItem) -> Boolean {
    override fun invoke(item: MenuItem): Boolean {
        if (item.itemId != R.id.menu_activation_get_help) {
            return false
        }
        TrackRegistry.listeners.forEach {
            it.trackEvent("action.get_help", "feature" to null, "context" to "activation")
        }
        Intercom.client().present(IntercomSpace.Messages)
        return true
    }
}
