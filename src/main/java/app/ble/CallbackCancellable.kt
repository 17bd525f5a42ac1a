/*
 * Stops the owner's scan for this callback when the Rx subscription is cancelled.
 */
package app.ble

import io.reactivex.rxjava3.functions.Cancellable

class CallbackCancellable(
    val owner: BleScanner,
    val callback: BleScanner.FilteringScanCallback,
) : Cancellable {

    override fun cancel() {
        owner.scanner.stopScan(callback)
    }
}
