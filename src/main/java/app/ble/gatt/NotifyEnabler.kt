package app.ble.gatt

import android.bluetooth.BluetoothGattCharacteristic

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer


class NotifyEnabler(
    val ble: BikeBleClient,
    val characteristic: BluetoothGattCharacteristic,
    val kind: Int,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                value as Disposable
                // Does nothing when no gatt is stored.
                ble.gatt?.setCharacteristicNotification(characteristic, true)
            }
            else -> {
                value as Disposable
                // Registers the notification callback for this characteristic. The manager keeps
                // one callback a characteristic, and `with` replaces its sink, so the latest wins.
                ble.notificationCallback(characteristic).with(CharacteristicDataSink(ble, characteristic))
            }
        }
    }
}
