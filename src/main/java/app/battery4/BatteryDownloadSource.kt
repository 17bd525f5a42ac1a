package app.battery4

import app.di3.DataSource as UpdateAction
import app.di.CompositeApi
import app.battery5.BatteryService
import app.core2.AppHolder
import bike.cowboy.api.models.Releases
import io.reactivex.rxjava3.core.Observable

class BatteryDownloadSource(
    val battery: Releases.Battery,
) : UpdateAction<Observable<*>> {

    private val downloadApi: Lazy<CompositeApi> = AppHolder.koin.inject()
    private val deviceApi: Lazy<BatteryService> = AppHolder.koin.inject()

    /**
     * Downloads the release file, reads its bytes, and writes them to the battery's BMS, whose
     * progress is the returned observable.
     */
    override fun execute(): Observable<*> {
        return downloadApi.value.downloadFile(battery.url)
                .map(RetryHandler.TO_STATUS_COMPLETABLE)
                .flatMapObservable { deviceApi.value.updateBms(it as ByteArray) }
    }
}
