/*
 * Supplies the Bluetooth state from the Koin-injected BleConnectionManager as LiveData, typed as
 * MutableLiveData of State<Boolean>.
 */
package app.bluetooth.prompt

import bike.cowboy.coreui.toLiveData
import androidx.lifecycle.MutableLiveData
import app.ble.BleConnectionManager
import app.core2.AppHolder
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State

/**
 * BluetoothViewModel exposes the repository's state stream, without consecutive repeats, as LiveData.
 */
public class BluetoothViewModel : ReactiveViewModel() {
    /**
     * Resolved lazily from Koin on first access, not when the view model is constructed.
     */
    private val repository by AppHolder.koin.inject<BleConnectionManager>()

    @Suppress("UNCHECKED_CAST")
    fun getBluetoothState(): MutableLiveData<State<Boolean>> =
        toLiveData(repository.observeState().distinctUntilChanged()) as MutableLiveData<State<Boolean>>
}
