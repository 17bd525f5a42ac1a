package app.ble.gatt

import android.bluetooth.BluetoothGattCharacteristic

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import no.nordicsemi.android.ble.C_2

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
                val manager: no.nordicsemi.android.ble.c_2 = ble
                val handler: no.nordicsemi.android.ble.b_2 = manager.b
                // Registers the notification callback for this characteristic.
                var callback = handler.A.get(characteristic) as C_2?
                if (callback == null) {
                    callback = C_2()
                    callback.b = handler
                    if (characteristic != null) {
                        // Insertion synchronizes on the callback map.
                        synchronized(handler.A) {
                            handler.A.put(characteristic, callback)
                        }
                    }
                } else if (handler.b != null) {
                    // An existing callback is reused; its previous sink is cleared first.
                    callback.a = null
                }
                // Always replaces the sink, so each characteristic has one sink and the latest
                // wins.
                callback.a = CharacteristicDataSink(ble, characteristic)
            }
        }
    }
}
