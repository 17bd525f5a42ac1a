package app.battery4

import app.actions.UpdateAction
import app.di.CompositeApi
import app.battery5.BatteryService
import app.core2.AppHolder
import app.firmware.ErrorOrDone
import bike.cowboy.api.models.Releases
import io.reactivex.rxjava3.core.Observable

class BatteryDownloadSource(
    val battery: Releases.Battery,
) : UpdateAction<Observable<*>> {

    private val downloadApi: Lazy<CompositeApi> = AppHolder.koin.inject()
    private val deviceApi: Lazy<BatteryService> = AppHolder.koin.inject()

    /**
     * Downloads the release file, converts the result to a status, and hands it to ErrorOrDone
     * with this action.
     */
    override fun execute(): Observable<*> {
        return downloadApi.value.downloadFile(battery.url)
                .map(RetryHandler.TO_STATUS_COMPLETABLE)
                .flatMapObservable(ErrorOrDone(this))
    }
}
