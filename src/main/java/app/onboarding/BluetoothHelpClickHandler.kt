/*
 * Handles a click on the splash help button by reporting a get-help event for Bluetooth pairing to
 * each registered tracker and then opening the Intercom messages space. It returns true for that
 * button, and returns false for any other view ID, leaving the click unhandled.
 */
package app.onboarding

import app.model.TrackRegistry
import bike.cowboy.app.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

internal object BluetoothHelpClickHandler : (Int) -> Boolean {
    override fun invoke(id: Int): Boolean {
        return if (id == R.id.splash_help_button) {
            for (tracker in TrackRegistry.listeners) {
                tracker.track(
                    "action.get_help",
                    "feature" to "bluetooth_pairing",
                    "context" to "onboarding",
                )
            }
            Intercom.client().present(IntercomSpace.Messages)
            true
        } else {
            false
        }
    }
}
