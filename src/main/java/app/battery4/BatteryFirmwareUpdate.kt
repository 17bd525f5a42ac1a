/*
 * Runs a battery update step that reads the battery's firmware version and then its serial number,
 * each through the battery service. The serial number is handed to SerialNumberMapper together
 * with this object, so the mapper can reach the release being installed.
 */
package app.battery4

import app.di3.DataSource as UpdateAction
import app.core2.AppHolder
import app.di.CompositeApi
import app.di.IntMath
import app.battery5.BatteryService
import bike.cowboy.api.models.Releases
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

class BatteryFirmwareUpdate(val battery: Releases.Battery) : UpdateAction<Completable> {
    val downloadApi: Lazy<CompositeApi> = AppHolder.koin.inject()
    private val deviceApi: Lazy<BatteryService> = AppHolder.koin.inject()

    @Suppress("UNCHECKED_CAST")
    override fun execute(): Completable {
        val firmwareVersion = battery.firmwareVersion
        // Each read is retried after a one-second delay, with no limit on attempts.
        // onErrorComplete turns any error from the version step into completion, so the
        // serial-number step still runs.
        return deviceApi.value.readFirmwareVersion()
                .retryWhen(RetryHandler.RETRY_WITH_SECOND_DELAY as Function<Flowable<Throwable>, Publisher<*>>)
                .flatMapCompletable(IntMath<Completable>(firmwareVersion, 12))
                .onErrorComplete()
                .andThen(
                        deviceApi.value.readSerialNumber()
                                .retryWhen(RetryHandler.RETRY_WITH_DELAY as Function<Flowable<Throwable>, Publisher<*>>)
                                .flatMapCompletable(SerialNumberMapper(this))
                )
    }
}
