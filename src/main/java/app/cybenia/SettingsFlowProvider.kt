package app.cybenia

import androidx.lifecycle.LiveData
import datastore.preferenceFlow
import flows.wrapFlow
import preferences.PreferencesStore
import ui.view.toStateLiveData

object SettingsFlowProvider: Function0<LiveData<*>> {
    override fun invoke(): LiveData<*> {
        // Exposes the pairing flag as state LiveData, reading false while the preference is unset.
        return PreferencesStore.instance().preferenceFlow(PairingPreferenceKeys.pairingFlag, false).wrapFlow().toStateLiveData()
    }
}
