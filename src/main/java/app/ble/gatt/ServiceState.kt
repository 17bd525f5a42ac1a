/*
 * Each flag is null until its step starts, false once it has started, and true once it has
 * completed.
 */
package app.ble.gatt

import io.reactivex.rxjava3.subjects.PublishSubject

class ServiceState(val bleClient: BikeBleClient) {

    var forceRefreshDone: Boolean? = null
        set(value) { field = value }

    var rebindDone: Boolean? = null
        set(value) { field = value }

    val serviceSignal = PublishSubject.create<Any>()

}
