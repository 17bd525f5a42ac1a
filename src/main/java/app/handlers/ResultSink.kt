/*
 * Consumes results by kind: 0 ignores its input and offers true to TripStats' lazily created zones
 * processor; 1 publishes recent trips; any other kind publishes personal records, casting the
 * input to List.
 */
package app.handlers

import io.reactivex.rxjava3.functions.Consumer

class ResultSink(private val kind: Int) : Consumer<Any> {
    override fun accept(responseObj: Any) {
        when (kind) {
            0 -> {
                TripStats.zonesCache.value.offer(true)
            }
            1 -> TripStats.recentTrips.onNext(responseObj as List<*>)
            else -> TripStats.personalRecords.onNext(responseObj as List<*>)
        }
    }

    companion object {
        @JvmField
        val ON_SUBSCRIBE = ResultSink(0)

        @JvmField
        val ON_TRIPS = ResultSink(1)

        @JvmField
        val ON_RECORDS = ResultSink(2)
    }
}
