/*
 * Asks the trip service for data for the given id and gathers the answers into one list. The
 * request must complete before listening starts, and listening ends at the first one-second gap.
 */
package app.trips3

import app.core2.AppHolder
import app.dashboard4.TripApi
import app.places.ActionDispatcher
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import mappers.ElapsedTimeMapper
import io.reactivex.rxjava3.functions.Supplier

@Suppress("UNCHECKED_CAST")
class TripDataFetcher(private val tripId: Int) : Supplier<Single<Any>> {
    private val serviceLazy: Lazy<TripApi> =
        AppHolder.koin.inject<TripApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun get(): Single<Any> {
        val requestFlow = serviceLazy.value.requestTripData(tripId)
            .doOnComplete(ActionDispatcher(2))

        // A timeout is turned into an empty tail, so a one-second gap after the last item, or
        // before the first, ends the list instead of failing it.
        val listenFlow = serviceLazy.value.listenTripData()
            .timeout(1, TimeUnit.SECONDS)
            .onErrorResumeNext(TripStepFunctions.ERROR_TO_EMPTY as Function<Throwable, Observable<ByteArray>>)
            .toList()
            .doOnSuccess(TripLogConsumer.COUNT_LOG)
            .map(ElapsedTimeMapper(this, 12))

        return requestFlow.andThen(listenFlow)
    }
}
