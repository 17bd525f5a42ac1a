/*
 * Logs an error's toString text; non-Throwable input throws ClassCastException.
 */
package app.ble

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger2

object ErrorLogger : Consumer<Any> {

    override fun accept(value: Any) {
        Logger2.log((value as Throwable).toString())
    }
}
