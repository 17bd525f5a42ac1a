/*
 * Sends stream errors to the non-fatal logger without rethrowing them.
 */
package app.dashboard8

import datastore.logNonFatal
import io.reactivex.rxjava3.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.logNonFatal()
    }
}
