package talmetra

import androidx.lifecycle.LiveDataScope
import app.bootstrap.PreferenceKeys
import datastore.setPreference
import storage.AppDataStore as LockBackend

class ShareFlagEmitter {
    suspend fun emitTo(flow: LiveDataScope<Unit>) {
        val dataStore = LockBackend.dataStore()
        // Written before the emit, so anything reacting to Unit finds the flag set.
        dataStore.setPreference(PreferenceKeys.shareFlag, true)

        flow.emit(Unit)
    }
}
