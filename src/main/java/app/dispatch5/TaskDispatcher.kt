package app.dispatch5

import app.ble.gatt.BikeBleClient
import bike.cowboy.bikeconnect.exceptions.GattException
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import no.nordicsemi.android.ble.error.GattError

/**
 * Drops the current connection before the client connects again, completing once it is gone.
 */
class TaskDispatcher(private val client: BikeBleClient, private val kind: Int) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        client.disconnect()
            .done { emitter.onComplete() }
            .fail { _, status -> emitter.tryOnError(GattException(status, GattError.parse(status))) }
            .enqueue()
    }
}
