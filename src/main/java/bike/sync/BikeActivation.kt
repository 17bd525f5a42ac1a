package bike.sync

import app.core2.AppHolder
import app.di.CompositeApi
import bike.cowboy.api.requests.RequestActivation
import bike.cowboy.business.models.Bike
import io.reactivex.rxjava3.core.Single
import task.Supplier

internal class BikeActivation(
    private val macAddress: String,
) : Supplier<Single<Bike>> {
    private val apiLazy: Lazy<CompositeApi> = AppHolder.getKoin().inject()

    /**
     * The API is taken from Koin only on the first execute, and the response becomes a domain
     * Bike.
     */
    override fun execute(): Single<Bike> = apiLazy.value
        .activateBike(
            request = RequestActivation(macAddress = macAddress),
        )
        .map(BikeMapper.TO_DOMAIN_BIKE)
}
