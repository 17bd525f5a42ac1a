package app.ble.gatt

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import java.util.ArrayList

import logging.LogFacade

import no.nordicsemi.android.ble.b_2

class GattCallbacks(val ble: BikeBleClient) : b_2() {

    override fun Q(bluetoothGatt: BluetoothGatt): Boolean = true

    override fun R(gatt: BluetoothGatt): Boolean {
        // Stores the gatt for V, which dereferences it with !!, so this must run first.
        ble.gatt = gatt
        return true
    }

    override fun V() {
        val client = ble
        // A disabled client subscribes to nothing.
        if (client.enabled) {
            val characteristics = ArrayList<BluetoothGattCharacteristic>()
            for (id in client.suppliers) {
                val gatt = client.gatt!!
                val service: BluetoothGattService? = gatt.getService(id.service.uuid)
                val characteristic: BluetoothGattCharacteristic? =
                    service?.getCharacteristic(id.characteristic.uuid)
                // Characteristics the device does not expose are skipped.
                if (characteristic != null) {
                    characteristics.add(characteristic)
                }
            }
            // Characteristics are enabled concurrently. With flatMapCompletable, one failure
            // terminates the whole completable.
            val completable: Completable = Observable.e0(characteristics)
                .flatMapCompletable(DescriptorNotifier(client, 0) as Function<Any, CompletableSource>)
            com.bumptech.glide.e_2.H(completable, null)
        }
    }

    override fun X(gatt: BluetoothGatt, mtu: Int) {
        // The negotiated MTU is only logged.
        val value = mtu.toString()
        val tree = LogFacade.forest
        tree.tag("PROPERTY")
        tree.debug("bike.bluetooth.mtu -> " + value)
    }
}
