package app.cybenia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.core2.AppHolder
import app.ui.rows.Toggleable
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import bike.state.BikeStateRepository
import datastore.setPreference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.BluetoothPermissions
import permissions.PermissionStates
import storage.AppDataStore

/**
 * Pairing screen's view model; combines the bike state with the Bluetooth
 * permission state and publishes the result on [liveData].
 */
class PairingViewModel : ReactiveViewModel(), Toggleable {
    val liveData = MutableLiveData<Any>()

    /** Each change of the lock state published on [liveData], repeats dropped. */
    val events: LiveData<Any> = liveData.distinctUntilChanged()

    /** The pending forced connection (SettingsFlowProvider): true pairs at once, false associates first. */
    @Suppress("UNCHECKED_CAST")
    val deviceLazy = lazy { SettingsFlowProvider() as LiveData<State<Boolean>> }
    val repository: BikeStateRepository by AppHolder.koin.inject()

    init {
        val presence = repository.observeDistinctStates()
        val stack = PermissionStates.observePermission(BluetoothPermissions.bluetoothPermission)

        // combineLatest emits nothing until both the state and the permission have emitted, then
        // one pair on every change of either.
        val observable = Observable
            .combineLatest(presence, stack, ConnectionStatusCombiner)
            .observeOn(AndroidSchedulers.mainThread())
        track(observable.subscribe { liveData.postValue(it) }, null)
    }

    override fun toggle(newState: Boolean) = repository.toggleLock(newState).singleToLiveData(null, null)

    /** Persists whether a forced connection is pending. */
    fun setForceConnecting(enabled: Boolean) {
        // Dispatchers.Default keeps the datastore write off the main thread; viewModelScope drops
        // a write still pending when the view model is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            AppDataStore.dataStore().setPreference(PairingPreferences.KEY, enabled)
        }
    }
}
