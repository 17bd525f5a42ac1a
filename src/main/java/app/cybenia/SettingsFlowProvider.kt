/*
 * Builds LiveData from the pairing preference, default false, that emits only when the value
 * changes and wraps each value as state.
 */
package app.cybenia

import androidx.lifecycle.LiveData
import datastore.preferenceFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import storage.AppDataStore
import ui.view.toStateLiveData

object SettingsFlowProvider: Function0<LiveData<*>> {
    override fun invoke(): LiveData<*> {
        return AppDataStore.dataStore().preferenceFlow(PairingPreferences.KEY, false).distinctUntilChanged().toStateLiveData()
    }
}
