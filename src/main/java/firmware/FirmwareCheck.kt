package firmware

import app.core2.AppHolder
import app.core2.MacAddress
import app.di.CompositeApi
import app.session.BackgroundTask
import bike.cowboy.api.models.Releases
import dfu.DfuController
import dfu.DfuResultConsumer
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.function.Supplier

/**
 * Installs a firmware release on the bike at [macAddress] through DFU. get downloads the release
 * zip into the releases cache, then runs the update; the returned stream emits its DfuStates.
 */
class FirmwareCheck(
    private val firmware: Releases.Firmware,
    private val macAddress: MacAddress,
) : Supplier<Observable<*>> {
    private val downloadApi by AppHolder.koin.inject<CompositeApi>()
    private val dfuController by AppHolder.koin.inject<DfuController>()

    override fun get(): Observable<*> {
        val controller = dfuController
        return downloadApi.downloadFile(firmware.url)
            .map { body -> File(controller.releasesDir, firmware.fileName).apply { writeBytes(body.bytes()) } }
            .flatMapObservable { zip ->
                // DfuServiceInitiator takes the colon form of the address.
                Observable.create(BackgroundTask(0, controller.helper, zip, macAddress.formatted))
            }
            // Each state keeps the BLE client paused and Finishing resumes it; a DFU error is logged
            // and may reset the PCB.
            .doOnNext(DfuResultConsumer(controller, 0))
            .doOnError(DfuResultConsumer(controller, 1))
    }
}
