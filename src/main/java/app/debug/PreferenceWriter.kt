/*
 * Suspends while writing the given value under this key into the app DataStore, with the key's
 * type widened to Any.
 */
package app.debug

import androidx.datastore.preferences.core.Preferences
import datastore.setPreference
import storage.AppDataStore as DataStoreHolder

@Suppress("UNCHECKED_CAST")
internal suspend fun <T> Preferences.Key<T>.PreferenceWriter(defaultValue: T) {
    val store = DataStoreHolder.dataStore()
    store.setPreference(this as Preferences.Key<Any>, defaultValue)
}
