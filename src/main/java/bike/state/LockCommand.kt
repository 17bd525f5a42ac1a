/*
 * Writes a one-byte payload to the uuidA000/uuidA001 characteristic, using a client that Koin
 * resolves once, on first use.
 */
package bike.state

import app.ble.BleClient
import app.core2.AppHolder
import app.uart.BleUuids
import io.reactivex.rxjava3.core.Completable

class LockCommand {

    private val clientLazy: Lazy<BleClient> =
            AppHolder.koin.inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * retry(1) resubscribes once, so a failing write is tried at most twice.
     */
    fun execute(): Completable = clientLazy.value.writeCharacteristic(
            BleUuids.uuidA000,
            BleUuids.uuidA001,
            byteArrayOf(0x00))
            .retry(1)


}
