/*
 * Edit block for DataStore's edit that stores the environment's name as a string, under the key
 * named by environment.key.
 */
package datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import bike.cowboy.api.Environment

class StoreEnvironmentEdit(private val environment: Environment) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[stringPreferencesKey(environment.key)] = environment.name
    }
}
