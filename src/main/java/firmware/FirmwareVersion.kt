package firmware

import app.core2.AppHolder
import app.di.CompositeApi
import bike.cowboy.api.models.Releases
import bike.cowboy.api.requests.BikeUpdateRequest
import bike.sync.BikeStreams
import io.reactivex.rxjava3.core.Completable
import java.util.function.Supplier

/**
 * The step after a firmware update: tells the backend which firmware version the bike now carries.
 */
class FirmwareVersion(private val firmware: Releases.Firmware) : Supplier<Completable> {
    private val bikeApi by AppHolder.koin.inject<CompositeApi>()

    override fun get(): Completable =
        BikeStreams.firstBike().flatMapCompletable { bike ->
            bikeApi.updateBike(bike.id, BikeUpdateRequest(firmwareVersion = firmware.version.value))
        }
}
