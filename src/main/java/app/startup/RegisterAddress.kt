package app.startup

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * DataStore keys for the connected ride switch, the push token and the charger state.
 */
object RegisterAddress {
    @JvmField
    val CONNECTED_RIDE_ENABLED: Preferences.Key<Boolean> = booleanPreferencesKey("connected_ride_enabled")

    @JvmField
    val pushTokenKey: Preferences.Key<String> = stringPreferencesKey("push_token")

    @JvmField
    val pluggedInKey: Preferences.Key<Boolean> = booleanPreferencesKey("plugged_in")
}
