/*
 * Logs the requested update state each time a subscription is made to the stream it is attached
 * to.
 */
package app.ble.control

import logging.Logger2
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class UpdateStateLogger(val requestedState: Boolean) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        Logger2.log("Toggling update state to $requestedState")
    }
}
