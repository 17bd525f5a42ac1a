package bootstrap

import app.bootstrap.PreferenceKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import storage.AppDataStore

/**
 * Reads the debug flag (PreferenceKeys.STATE_KEY, false when unset) from the app's preferences
 * store. Koin's start waits for it to choose between the real and the stand-in bike parts.
 */
class DebugFlagReader : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        AppDataStore.dataStore().data.first()[PreferenceKeys.STATE_KEY] ?: false
}
