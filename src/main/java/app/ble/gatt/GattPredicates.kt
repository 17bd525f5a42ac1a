/*
 * Shared predicates and mappers for the GATT streams, chosen by kind and exposed as four
 * instances. As a predicate, kind 0 passes data equal to a zero short, and every other kind passes
 * only a CONNECTED state. As a function, kind 1 copies the payload out of a (characteristic,
 * value) pair, and every other kind wraps raw BLE bytes.
 */
package app.ble.gatt

import no.nordicsemi.android.ble.data.Data as BleData

import datastore.isTrue
import datastore.shortToBytes

import app.ble.Data as CharacteristicValue
import app.parcel.HexBytes
import app.ble.ConnectionState

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

import java.util.Arrays

class GattPredicates(val kind: Int) : Predicate<Any>, Function<Any, Any> {

    override fun apply(value: Any): Any {
        when (kind) {
            1 -> {
                // Only the payload is kept. The characteristic is dropped and a new value object
                // is built around the same data.
                val data = ((value as Pair<*, *>).second as CharacteristicValue).data
                return CharacteristicValue(data)
            }
            else -> {
                val data = value as BleData
                return CharacteristicValue(HexBytes(data.value))
            }
        }
    }

    override fun test(value: Any): Boolean {
        when (kind) {
            0 -> {
                val data = value as BleData
                val bytes = data.value
                // Arrays.equals compares length as well as content, so a payload of a different
                // length fails even when all its bytes are zero.
                return (if (bytes != null) Arrays.equals(bytes, shortToBytes(0)) else null).isTrue()
            }
            else -> {
                val connectionState = value as ConnectionState
                return connectionState == ConnectionState.CONNECTED
            }
        }
    }

    companion object {
        @JvmField
        val ZERO_FILTER = GattPredicates(0)

        @JvmField
        val UNWRAP_VALUE = GattPredicates(1)

        @JvmField
        val WRAP_DATA = GattPredicates(2)

        @JvmField
        val CONNECTED_FILTER = GattPredicates(3)
    }
}
