package app.cybenia

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * The pairing flag in AppDataStore: true while a forced connection to the lock is pending.
 */
object PairingPreferences {
    @JvmField
    val KEY: Preferences.Key<Boolean> = booleanPreferencesKey("force_connect")
}
