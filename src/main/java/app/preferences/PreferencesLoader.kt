/*
 * Suspends until the data store emits its first value, then converts that value and passes it to
 * update.
 */
package app.preferences

import kotlinx.coroutines.flow.first

suspend fun loadPreferences(prefs: PreferencesHolder) =
    prefs.update(prefs.dataStore.data.first().toPreferences())
