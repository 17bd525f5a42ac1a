/*
 * Holds trip state shared by the handlers: an injected API, processors for trip selections, recent
 * trips and personal records, and calls that fetch trips, metrics and stats. Selections enter
 * through shareTripUrl and leave through monitorTripSelection. The BehaviorProcessors replay their
 * latest list to new subscribers.
 */
package app.handlers

import app.di.CompositeApi
import app.startup.EnvironmentManager
import bike.cowboy.api.reponses.HeartZonesResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.koin.core.context.GlobalContext
import logging.Logger2

object TripStats {
    val api by GlobalContext.get().inject<CompositeApi>()
    val tripSelected = PublishProcessor.create<Long>()
    val tripsUpdated = PublishProcessor.create<Any>()
    /**
     * Created on first access from ProcessorFactory; ResultSink kind 0 offers to it.
     */
    val zonesCache = lazy(ProcessorFactory)
    val recentTrips = BehaviorProcessor.create<Any>()
    val personalRecords = BehaviorProcessor.create<Any>()

    fun getCachedTrips(from: LocalDateTime, to: LocalDateTime, page:Int): Single<*> {
        // A LocalDateTime has no zone, so ISO_DATE_TIME prints only the local date and time.
        val formatter = DateTimeFormatter.ISO_DATE_TIME
        val start = formatter.format(from)
        val end = formatter.format(to)
        return  api.getTrips(start,end,page)
    }

    fun monitorTripSelection() = tripSelected.toObservable()

    fun shareTripUrl(bikeId:Int,tripId:Long)  {
        val url = EnvironmentManager.currentEnvironment.adminUrl+"/bikes/${bikeId}/trips/${tripId}"
        Logger2.log(url,"*Trip URL*")
        tripSelected.onNext(tripId)
    }

    /**
     * Metrics are fetched before stats, and a failure in either call propagates to the caller.
     */
    suspend fun loadStatsWithZones(tripId: Long): Pair<Int, HeartZonesResponse> {
        val metrics = api.getTripMetrics(tripId)
        val stats = api.getTripStats()
        return stats.averageBpmLast30Days to metrics
    }

}
