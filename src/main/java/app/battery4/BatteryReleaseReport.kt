package app.battery4

import bike.cowboy.api.models.BatteryAttributes
import bike.cowboy.api.requests.BikeUpdateRequest
import bike.cowboy.business.models.Bike
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Tells the backend which battery, by serial number, now carries the release's firmware version,
 * once the battery update is done.
 */
class BatteryReleaseReport(
    private val firmwareVersion: Int,
    private val owner: BatteryFirmwareUpdate,
    private val serialNumber: String,
) : Function<Bike, Completable> {
    override fun apply(bike: Bike): Completable =
        owner.downloadApi.value.updateBike(
            bike.id,
            BikeUpdateRequest(battery = BatteryAttributes(serialNumber = serialNumber, firmwareVersion = firmwareVersion))
        )
}
