/*
 * Suspends until the datastore yields the startup flag, defaulting to false, and returns only that
 * first value.
 */
package app.bootstrap

import datastore.preferenceFlow
import storage.AppDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

val observeOnceAction: suspend CoroutineScope.() -> Any? = {
    AppDataStore.dataStore().preferenceFlow(PreferenceKeys.startupFlag, false).first()
}
