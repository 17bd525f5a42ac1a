package app.bikesetup

import app.model.TrackRegistry
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

/**
 * Opens the Intercom messages, after telling every listener that help was asked for during the
 * bike activation.
 */
class IntercomHelpAction private constructor() : () -> Unit {
    override fun invoke() {
        TrackRegistry.listeners.forEach { listener ->
            listener.track("action.get_help", "feature" to "bike_already_activated", "context" to "onboarding")
        }
        Intercom.client().present(IntercomSpace.Messages)
    }

    companion object {
        @JvmField
        val instance = IntercomHelpAction()
    }
}
