/*
 * Bundles the small Rx steps of the trip pipeline into one class chosen by a selector. Each shared
 * instance acts as a Function, a BiFunction or a Predicate, depending on where it is plugged in,
 * and the one-argument apply dispatches on the selector. BOOLEAN_AND and TRIP_CREATION_EXTRACTOR
 * are plugged in as the BiFunction and the Predicate.
 */
package app.trips3

import account.UserRepository
import bike.cowboy.api.reponses.TripCreationResponse
import bike.cowboy.api.reponses.TripDataOffsetResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeoutException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxCompletable
import logging.Logger2

class TripStepFunctions(
    private val selector: Int
) : Function<Any, Any>,
    BiFunction<Any, Any, Any>,
    Predicate<Any> {

    override fun apply(t: Any): Any {
        return when (selector) {
            TRIP_DATA_OFFSET_EXTRACTOR.selector ->
                (t as TripDataOffsetResponse).offset
            CONSUME_BOOLEAN.selector ->
                (t as Boolean).let { }
            ERROR_TO_EMPTY.selector -> {
                val err = t as Throwable
                // Timeouts end trip listening normally, so only other errors are logged. The empty
                // Observable lets the stream finish with what it has already gathered.
                if (err !is TimeoutException) Logger2.log("Error", "Trips", err)
                Observable.empty<Any>()
            }
            FETCH_TRIP_CACHE.selector ->
                TripModule.requestTripSync(false).onErrorComplete()
            TRIP_UPLOAD_FLOW.selector ->
                TripDataFetcher((t as Number).toInt()).get()
            UPLOAD_BYTES.selector ->
                (t as ByteArray).let { bytes ->
                    val tripCache = TripModule.tripCache
                    rxCompletable(EmptyCoroutineContext) {
                        // No bytes means nothing was fetched, so the cache and the subject stay
                        // untouched.
                        if (bytes.isEmpty()) return@rxCompletable
                        // The entry is keyed by the first user state's id, the same id that
                        // fetchAndSendTrips reads and TripCacheMapper clears.
                        val entryId = UserRepository.firstState().await().id
                        tripCache.removeEntry(entryId)
                        tripCache.putEntry(entryId, bytes)
                        // This signal reaches uploadThrottledTrips, which then uploads the new
                        // entry.
                        TripModule.tripSubject.subject.onNext(Unit)
                    }
                }
            LIST_TO_ITERABLE.selector ->
                (t as List<*>).asIterable()
            else ->
                (t as TripCreationResponse).offset
        }
    }

    override fun test(t: Any): Boolean {
        return t as Boolean
    }

    /**
     * Used by combineLatest: it emits true only while both the trip metadata and the user state
     * are true.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val a = t1 as Boolean
        val b = t2 as Boolean
        return a && b
    }

    companion object {
        @JvmField
        val TRIP_DATA_OFFSET_EXTRACTOR = TripStepFunctions(0)
        @JvmField
        val BOOLEAN_AND = TripStepFunctions(1)
        @JvmField
        val TRIP_CREATION_EXTRACTOR = TripStepFunctions(2)
        @JvmField
        val CONSUME_BOOLEAN = TripStepFunctions(3)
        @JvmField
        val ERROR_TO_EMPTY = TripStepFunctions(4)
        @JvmField
        val FETCH_TRIP_CACHE = TripStepFunctions(5)
        @JvmField
        val TRIP_UPLOAD_FLOW = TripStepFunctions(6)
        @JvmField
        val UPLOAD_BYTES = TripStepFunctions(7)
        @JvmField
        val LIST_TO_ITERABLE = TripStepFunctions(8)
        @JvmField
        val TRIP_UPLOAD_RESULT = TripStepFunctions(9)
    }
}
