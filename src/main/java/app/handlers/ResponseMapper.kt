/*
 * Maps API responses into app models, choosing the mapping by an integer kind fixed at
 * construction. Kinds 0 to 3 cast the input to a chart, recent-trips, personal-records or
 * single-trip response and convert it. Any other kind ignores its input and returns a Completable
 * that reloads recent trips and then personal records, pushing each list into TripStats through
 * ResultSink. The companion holds one shared instance per kind.
 */
package app.handlers

import bike.cowboy.api.models.trips.Trip
import bike.cowboy.api.reponses.ChartResponse
import bike.cowboy.api.reponses.PersonalRecordsResponse
import bike.cowboy.api.reponses.RecentTripsResponse
import app.integrations.ChartData2
import datastore.isTrue
import mappers.PersonalRecordMapper
import io.reactivex.rxjava3.functions.Function
import mappers.TripModelMapper

class ResponseMapper(private val kind: Int) : Function<Any, Any> {
    /**
     * An input of the wrong type for the kind throws ClassCastException at the cast.
     */
    override fun apply(responseObj: Any): Any {
        return when (kind) {
            0 -> {
                val response = responseObj as ChartResponse
                ChartData2(
                    chartEntries = response.chartEntries,
                    summary = response.chartSummary.run {
                        // Arguments are positional, so their order must match the Summary
                        // constructor; averageVelocity fills averageElapsedVelocity.
                        Summary(
                            tripCount,
                            distanceInKm,
                            durationInSecs,
                            movingTimeInSecs,
                            co2Saved,
                            averageVelocity,
                            averageMovingVelocity,
                            elevationGain,
                            caloriesBurned,
                            hasPartialData.isTrue()
                        )
                    }
                )
            }
            1 -> (responseObj as RecentTripsResponse)
                .latestTrips
                .map { TripModelMapper.mapTrip(it) }
            2 ->
                (responseObj as PersonalRecordsResponse).records.map { PersonalRecordMapper.toRecord(it) }
            // TripIdFilter uses this kind to map a fetched trip.
            3 -> TripModelMapper.mapTrip(responseObj as Trip)
            else->{
                // Reloads recent trips and personal records, publishing each result
                TripStats.api.getRecentTrips()
                    .map(RECENT_TRIPS_MAPPER)
                    .doOnSuccess(ResultSink.ON_TRIPS)
                    .ignoreElement()
                    .andThen(
                        TripStats.api.getPersonalRecords()
                            .map(RECORDS_MAPPER)
                            .doOnSuccess(ResultSink.ON_RECORDS)
                            .ignoreElement()
                    )
            }
        }
    }

    companion object {
        @JvmField
        val CHART_MAPPER = ResponseMapper(0)

        @JvmField
        val RECENT_TRIPS_MAPPER = ResponseMapper(1)

        @JvmField
        val RECORDS_MAPPER = ResponseMapper(2)

        @JvmField
        val TRIP_MAPPER = ResponseMapper(3)

        /**
         * Kind 4 falls to the else branch, the refresh chain.
         */
        @JvmField
        val REFRESH_TRIPS = ResponseMapper(4)
    }
}
