/*
 * Fails a Single with a RuntimeException carrying GattError.parse of the error code when a Nordic
 * BLE request fails. Only the failure listener is implemented, so the success value must reach the
 * emitter some other way. The star-typed emitter accepts a Single of any value type.
 */
package app.bluetooth.rx

import android.bluetooth.BluetoothDevice

import io.reactivex.rxjava3.core.SingleEmitter
import no.nordicsemi.android.ble.error.GattError

import no.nordicsemi.android.ble.callback.FailCallback as BluetoothErrorListener

class SingleErrorCallback(
    private val subscriber: SingleEmitter<*>,
    private val mode: Int
) : BluetoothErrorListener {

    override fun onRequestFailed(device: BluetoothDevice, errorCode: Int) {

        // Every mode, including MODE_ATTEMPT_COMPLETE, yields the same parsed message without the
        // raw code.
        when(mode) {
            MODE_ATTEMPT_COMPLETE -> {
                if (!subscriber.isDisposed) {
                    subscriber.tryOnError(RuntimeException(GattError.parse(errorCode)))
                }
            }
            else -> {
                if (!subscriber.isDisposed) {
                    subscriber.tryOnError(RuntimeException(GattError.parse(errorCode)))
                }
            }
        }
    }

    companion object {
        internal const val MODE_ATTEMPT_COMPLETE = 0
    }
}
