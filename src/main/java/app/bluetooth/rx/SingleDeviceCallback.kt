package app.bluetooth.rx

import android.bluetooth.BluetoothDevice

import io.reactivex.rxjava3.core.SingleEmitter

import ble.BluetoothResultListener
import app.parcel.HexBytes

class SingleDeviceCallback(
    private val subscriber: SingleEmitter<HexBytes?>
) : BluetoothResultListener {

    /**
     * A null result goes to onSuccess unchanged. Nothing is emitted after disposal.
     */
    override fun onResult(device: BluetoothDevice, result: HexBytes?) {
        if (!subscriber.isDisposed) {
            subscriber.onSuccess(result)
        }

    }
}
