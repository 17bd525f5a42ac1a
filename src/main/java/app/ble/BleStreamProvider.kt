/*
 * Base for BLE streams: a subclass builds an Observable from the held client, and observe maps
 * each item through Transforms.UNUSED.
 */
package app.ble

import app.core2.AppHolder
import io.reactivex.rxjava3.core.Observable

abstract class BleStreamProvider @JvmOverloads constructor(
    val bleClient: BleClient = AppHolder.koin.get()
) {
    abstract fun createObservable(bleClient: BleClient): Observable<*>

    fun observe(): Observable<Any> {
        return createObservable(bleClient).map(Transforms.UNUSED)
    }
}
