/*
 * Sends one "action.settings.update" event, marking community features as updated to "false" in
 * the privacy settings context, to every listener in TrackRegistry.
 */
package app.privacy

import app.model.TrackRegistry

class SendSettingsUpdateAction : Function0<Unit> {
    override fun invoke() {
        for (listener in TrackRegistry.listeners) {
            listener.track(
                "action.settings.update",
                Pair("type", "community_features"),
                Pair("valueUpdate", "false"),
                Pair("context", "settings_profile_privacy")
            )
        }
    }

    companion object {
        /**
         * This one shared instance is what ToggleAnalyticsHandler passes as the onDisabled
         * callback.
         */
        val instance: SendSettingsUpdateAction = SendSettingsUpdateAction()
    }
}
