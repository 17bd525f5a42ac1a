/*
 * Sends the stolen flag for one bike id to the composite API as a Completable update.
 */
package bike.sync

import app.core2.AppHolder
import app.di.CompositeApi
import bike.cowboy.api.requests.BikeUpdateRequest
import io.reactivex.rxjava3.core.Completable
import app.di3.DataSource as Supplier

internal class BikeUpdateCompletable(
    private val bikeId: Int,
    private val settingValue: Boolean,
) : Supplier<Completable> {
    private val apiLazy: Lazy<CompositeApi> = AppHolder.koin.inject()

    override fun execute(): Completable {
        // Only the stolen value is passed to the request.
        val request = BikeUpdateRequest(stolen = settingValue)
        return apiLazy.value.updateBike(
            id = bikeId,
            bike = request,
        )
    }
}
