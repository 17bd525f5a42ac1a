/*
 * As a predicate, it matches any number equal to the held trip id once converted to Long; as a
 * function, it ignores its input and fetches that trip through TRIP_MAPPER.
 */
package app.handlers

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class TripIdFilter(private val tripId:Long) :Predicate<Any> ,Function<Any, Single<*>>{
    override fun test(it: Any): Boolean {
        return  (it as Number).toLong() == tripId

    }

    override fun apply(t: Any): Single<*> {
        return TripStats.api
                    .getTrip(tripId)
                    .map(ResponseMapper.TRIP_MAPPER)
    }

}
