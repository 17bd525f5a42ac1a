package app.crash.detection2

import app.ble.BleClient
import app.core2.AppHolder
import app.di3.DataSource
import io.reactivex.rxjava3.core.Single
import app.uart.BleUuids

class CrashReadSource : DataSource<Single<ByteArray>> {
    /**
     * This is a synchronized lazy, so the client is resolved once, on the first execute(), even
     * across threads.
     */
    private val bleClient: Lazy<BleClient> = AppHolder.koin.inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun execute(): Single<ByteArray> {
        return bleClient.value.readCharacteristic(BleUuids.uuidA000, BleUuids.uuidA00B)
                .map(CrashResultMapper.BYTES)
    }
}
