/*
 * Bridges one Nordic BLE request to an RxJava CompletableEmitter: one instance serves as both the
 * success and the failure listener, so whichever fires first ends the Completable. A failure
 * becomes a RuntimeException whose message is built from GattError.parse, and a success completes
 * the emitter. Every signal is skipped once the subscriber is disposed, and tryOnError does not
 * throw if the emitter has already terminated.
 */
package app.bluetooth.rx

import android.bluetooth.BluetoothDevice

import io.reactivex.rxjava3.core.CompletableEmitter
import no.nordicsemi.android.ble.error.GattError

import no.nordicsemi.android.ble.callback.SuccessCallback as BluetoothCompleteListener
import no.nordicsemi.android.ble.callback.FailCallback as BluetoothErrorListener

class CompletableDeviceCallback(
    private val subscriber: CompletableEmitter,
    private val mode: Int
) : BluetoothCompleteListener, BluetoothErrorListener {

    /**
     * In MODE_FIRST_COMPLETE the message also carries the raw code in parentheses. Any other mode
     * gets GattError.parse(errorCode) alone. Nothing is signalled once the subscriber is disposed.
     */
    override fun onRequestFailed(device: BluetoothDevice, errorCode: Int) {
        when(mode) {
            MODE_FIRST_COMPLETE -> {
                if (!subscriber.isDisposed) {
                    // For error code 8, the message is GattError.parse(8) followed directly by
                    // "(8)", with no space between them.
                    subscriber.tryOnError(RuntimeException(GattError.parse(errorCode) + "($errorCode)"))
                }
            }
            else -> {
                if (!subscriber.isDisposed) {
                    subscriber.tryOnError(RuntimeException(GattError.parse(errorCode)))
                }
            }
        }

    }

    override fun onRequestCompleted(device: BluetoothDevice) {
        // Completion does not depend on the mode: both branches complete the emitter if it is
        // still live.
        when(mode) {
            MODE_ATTEMPT_COMPLETE -> {
                if (!subscriber.isDisposed) {
                    subscriber.onComplete()
                }
            }
            else -> {
                if (!subscriber.isDisposed) {
                    subscriber.onComplete()
                }
            }
        }
    }

    companion object {
        /**
         * Any mode value other than MODE_FIRST_COMPLETE behaves like MODE_ATTEMPT_COMPLETE in both
         * callbacks.
         */
        internal const val MODE_ATTEMPT_COMPLETE = 0
        internal const val MODE_FIRST_COMPLETE = 1
    }
}
