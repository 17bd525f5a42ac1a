/*
 * Writes a one-byte payload to the uuidA000/uuidA001 characteristic; with no retry, a single
 * failed write ends the Completable with that error.
 */
package bike.state

import app.ble.BleClient
import app.core2.AppHolder
import app.uart.BleUuids
import io.reactivex.rxjava3.core.Completable

class UnlockCommand {

    private val clientLazy: Lazy<BleClient> =
            AppHolder.koin.inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    fun execute(): Completable = clientLazy.value.writeCharacteristic(
            BleUuids.uuidA000,
            BleUuids.uuidA001,
            byteArrayOf(0x01))
}
