/*
 * Saves the voice navigation setting and reports it to analytics. The save call writes the Boolean
 * preference first. It then sends every tracker an event with the matching ON or OFF value and
 * sets the people property.
 */
package app.navigation

import datastore.setPreference as savePreference
import app.model.TrackRegistry
import app.model.LightState as VoiceSetting
import app.bootstrap.PreferenceKeys
import storage.AppDataStore as SettingsStore

class VoiceNavigationSaver(private val enabled: Boolean)

{
    suspend fun save() {
        val store = SettingsStore.dataStore()

        store.savePreference(PreferenceKeys.voiceNavigation, enabled)

        val newState = if (enabled) {
            VoiceSetting.ON
        } else {
            VoiceSetting.OFF
        }

        // Every tracker gets the event, and only after that loop does any tracker get the people
        // property.
        for (tracker in TrackRegistry.listeners) {
            tracker.trackEvent("action.navigation.voice", "value" to newState.value)
        }
        for (tracker in TrackRegistry.listeners) {
            tracker.setPeopleProperty(enabled, "navigation.voice")
        }

    }
}
