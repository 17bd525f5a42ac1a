package app.navigation

import app.datastore.savePreference
import app.model.TrackRegistry
import app.model.VoiceSetting
import app.prefkeys.PreferenceKeys
import app.settings.SettingsStore

class VoiceNavigationSaver(private val enabled: Boolean)

{
    /**
     * The flag is saved first. Then every tracker gets the ON/OFF event, and after that the raw
     * boolean as a user property.
     */
    suspend fun save() {
        val store = SettingsStore.dataStore

        store.savePreference(PreferenceKeys.voiceNavigation, enabled)

        val newState = if (enabled) {
            VoiceSetting.ON
        } else {
            VoiceSetting.OFF
        }

        for (tracker in TrackRegistry.trackers) {
            tracker.trackEvent("action.navigation.voice", "value" to newState.value)
        }
        for (tracker in TrackRegistry.trackers) {
            tracker.setUserProperty(enabled, "navigation.voice")
        }

    }
}
