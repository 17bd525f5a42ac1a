/*
 * Writes one byte to uuidC001 under uuidC000 through a BleClient resolved lazily from Koin on the
 * first execute call. A failure is re-subscribed up to three times, then FallbackOnError's
 * alternate write takes over.
 */
package app.legacy

import app.ble.BleClient
import app.di3.DataSource
import app.uart.ServiceUuids
import io.reactivex.rxjava3.core.Completable
import org.koin.java.KoinJavaComponent

class ConfigRepository : DataSource<Completable> {
    private val lazyService: Lazy<BleClient> = KoinJavaComponent.getKoin().inject()

    override fun execute(): Completable {
        return lazyService.value.writeCharacteristic(
            ServiceUuids.uuidC000,
            ServiceUuids.uuidC001,
            byteArrayOf(-22)
        ).retry(3).onErrorResumeNext(FallbackOnError)
    }
}
