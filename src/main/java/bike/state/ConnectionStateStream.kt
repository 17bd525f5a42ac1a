/*
 * Merges connection changes, each turned into a read or a CONNECTING value, with decoded
 * characteristic notifications. switchMapSingle drops a pending read when the state changes, and
 * distinctUntilChanged collapses repeats such as CONNECTING followed by CONNECTING.
 */
package bike.state

import app.ble.BleClient
import app.ble.BleClientHolder
import app.uart.BleUuids
import io.reactivex.rxjava3.core.Observable

//Bike state from the connection state and the lock status characteristic
internal class ConnectionStateStream : BleClientHolder() {
    fun observeConnectionState(bleClient: BleClient): Observable<Any> =
            Observable.merge<Any>(
                    bleClient
                            .observeState().switchMapSingle(BikeRxFunctions.CONNECT_ON_STATE),
                    bleClient.observeCharacteristic(BleUuids.uuidA001).map(BikeRxFunctions.MAP_LOCK_RESULT))
                    .distinctUntilChanged()
}
