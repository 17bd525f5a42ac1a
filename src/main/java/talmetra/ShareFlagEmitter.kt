/*
 * Sets the share flag preference to true in the app data store, then emits Unit into the LiveData
 * scope, so observers hear of it only after the write call.
 */
package talmetra

import androidx.lifecycle.LiveDataScope
import app.bootstrap.PreferenceKeys
import datastore.setPreference
import storage.AppDataStore

class ShareFlagEmitter {
    suspend fun emitTo(flow: LiveDataScope<Unit>) {
        val dataStore = AppDataStore.dataStore()
        dataStore.setPreference(PreferenceKeys.shareFlag, true)

        flow.emit(Unit)
    }
}
