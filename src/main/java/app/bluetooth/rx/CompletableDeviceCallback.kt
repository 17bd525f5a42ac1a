package app.bluetooth.rx

import android.bluetooth.BluetoothDevice

import io.reactivex.rxjava3.core.CompletableEmitter
import io.sentry.k_2

import ble.BluetoothCompleteListener
import ble.BluetoothErrorListener

class CompletableDeviceCallback(
    private val subscriber: CompletableEmitter,
    private val mode: Int
) : BluetoothCompleteListener, BluetoothErrorListener {

    /**
     * In MODE_FIRST_COMPLETE the message also carries the raw code in parentheses. Any other mode
     * gets k_2.h(errorCode) alone. Nothing is signalled once the subscriber is disposed.
     */
    override fun onFailure(device: BluetoothDevice, errorCode: Int) {
        when(mode) {
            MODE_FIRST_COMPLETE -> {
                if (!subscriber.isDisposed) {
                    subscriber.a(RuntimeException(k_2.h(errorCode) + "($errorCode)"))
                }
            }
            else -> {
                if (!subscriber.isDisposed) {
                    subscriber.a(RuntimeException(k_2.h(errorCode)))
                }
            }
        }

    }

    /**
     * Both branches complete the same way, so mode only changes failure messages.
     */
    override fun onDeviceComplete(device: BluetoothDevice) {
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
        internal const val MODE_ATTEMPT_COMPLETE = 0
        internal const val MODE_FIRST_COMPLETE = 1
    }
}
