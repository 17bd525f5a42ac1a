/*
 * Activates a bike by its MAC address through the composite API and turns the API bike in the
 * reply into the domain bike model.
 */
package bike.sync

import app.core2.AppHolder
import app.di.CompositeApi
import bike.cowboy.api.requests.RequestActivation
import bike.cowboy.business.models.Bike
import io.reactivex.rxjava3.core.Single
import app.di3.DataSource as Supplier

internal class BikeActivation(
    private val macAddress: String,
) : Supplier<Single<Bike>> {
    /**
     * Resolved from Koin only when execute first reads it.
     */
    private val apiLazy: Lazy<CompositeApi> = AppHolder.koin.inject()

    override fun execute(): Single<Bike> = apiLazy.value
        .activateBike(
            requestActivation = RequestActivation(macAddress = macAddress),
        )
        .map(BikeMapper.TO_DOMAIN_BIKE)
}
