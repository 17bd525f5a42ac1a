package app.trips3

import app.core2.AppHolder
import app.dashboard4.TripApi
import app.places.ActionDispatcher
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import mappers.ElapsedTimeMapper
import suppliers.Supplier

/**
 * Requests data for one trip, then listens for what comes back.
 */
class TripDataFetcher(private val tripId: Int) : Supplier<Single<Any?>> {
    private val serviceLazy: Lazy<TripApi> =
        AppHolder.getKoin().inject<TripApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun get(): Single<Any?> {
        val requestFlow = serviceLazy.value.requestTripData(tripId)
            .doOnComplete(ActionDispatcher(2))

        val listenFlow = serviceLazy.value.listenTripData()
            .b1(1, TimeUnit.SECONDS)
            .u0(TripStepFunctions.ERROR_TO_EMPTY)
            .g1()
            .r(TripLogConsumer.COUNT_LOG)
            .map(ElapsedTimeMapper(this, 12))

        // Listening starts only after the request completes. If the request fails, the listen
        // stream is never subscribed.
        return requestFlow.andThen(listenFlow)
    }
}
