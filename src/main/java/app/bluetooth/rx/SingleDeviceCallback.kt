package app.bluetooth.rx

import android.bluetooth.BluetoothDevice

import io.reactivex.rxjava3.core.SingleEmitter

import ble.BluetoothResultListener
import app.parcel.HexBytes

class SingleDeviceCallback(
    private val subscriber: SingleEmitter<HexBytes>
) : BluetoothResultListener {

    /**
     * Nothing is emitted after disposal.
     */
    override fun onResult(device: BluetoothDevice, result: HexBytes?) {
        if (!subscriber.isDisposed) {
            // Rx emits no null: a null result reaches the subscriber as this error instead.
            result?.let { subscriber.onSuccess(it) } ?: subscriber.onError(NullPointerException("onSuccess called with a null value."))
        }

    }
}
