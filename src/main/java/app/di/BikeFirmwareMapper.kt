package app.di

import app.rx.mapping.WirelessChargerUpdateTask
import bike.cowboy.api.requests.BikeUpdateRequest
import bike.cowboy.business.models.Bike
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Tells the backend which wireless charger firmware the bike now carries, once the charger update
 * is done. kind names the update step (7: wireless charger).
 */
class BikeFirmwareMapper(
    private val task: WirelessChargerUpdateTask,
    private val version: Int,
    @Suppress("unused") private val kind: Int,
) : Function<Bike, Completable> {
    override fun apply(bike: Bike): Completable =
        task.downloadApi.updateBike(bike.id, BikeUpdateRequest(wirelessChargerVersion = version))
}
