/*
 * Global Rx error sink that logs every throwable. For undeliverable errors it reports only the
 * cause as non-fatal. Any other error goes to the current thread's uncaught-exception handler, if
 * one is returned.
 */
package app.autounlock

import datastore.logNonFatal
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger2

object RxErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger2.log("Exception $throwable")
        if (throwable is UndeliverableException) {
            throwable.cause?.logNonFatal()
        } else {
            Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                Thread.currentThread(),
                throwable
            )
        }
    }
}
