/*
 * Holds the trips screen's selected date, chart period and bike assignment time. It turns them
 * into API requests whose results are published as State values through live data.
 * loadChartForPeriod computes a window and fetchChart maps the response into chartLiveData; day
 * pages go to dailyLiveData. shiftPeriod moves selectedDate within bounds.
 */
package app.trips4

import androidx.lifecycle.MutableLiveData
import mappers.TripModelMapper as Logger2
import app.places.ActionDispatcher as CompletionAction
import app.handlers.Granularity
import app.handlers.ResponseMapper
import app.handlers.ResultSink
import app.handlers.TripStats
import app.handlers.Summary as TripSummary
import app.ui.ActionDispatcher as DayTripsMapper
import app.nickname.ReactiveHandler
import app.selection.SelectionMapper
import bike.cowboy.api.reponses.TripsResponse
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import com.bumptech.glide.RxHelpers
import datastore.isTrue
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TreeMap
import io.reactivex.rxjava3.functions.Function
import app.trips4.Period2 as Period

class TripsViewModel : ReactiveViewModel() {
    var selectedDate: ZonedDateTime = ZonedDateTime.now()
    val chartLiveData: MutableLiveData<State<Any>> = MutableLiveData()
    var period: Period = Period.MONTH
    /**
     * Must be set before loadChartForPeriod with ALL or any shiftPeriod call, since both read it.
     */
    lateinit var bikeAssignmentDateTime: ZonedDateTime
    val dailyLiveData: MutableLiveData<State<Any>> = MutableLiveData()

    init {
        track(RxHelpers.subscribeLoggingErrors(TripStats.monitorTripSelection(), ReactiveHandler(this, 6)), null)
        // Switch-mapping means a newer selection drops the pending result of the previous one;
        // empty states are filtered out.
        val mapped = TripStats.monitorTripSelection()
            .switchMapSingle(SelectionMapper(this, 19))
            .filter(TripMapper.NON_EMPTY_FILTER)
        mapped.observableToLiveData()
    }

    fun removeTrip(tripId: Long): MutableLiveData<State<Any>> {
        val completable = TripStats.api.deleteTrip(tripId)
            .doOnComplete(CompletionAction(11))
        return completable.completableToLiveData()
    }

    fun loadChartForPeriod() {
        // ALL spans from bike assignment to now; other periods span the period containing
        // selectedDate.
        if (period === Period.ALL) {
            var start = bikeAssignmentDateTime.toLocalDateTime()
            var end = LocalDateTime.now()
            fetchChart(start, end)
        } else {
            var start = period.startOf(selectedDate.toLocalDate())
            var end = period.endOf(selectedDate.toLocalDate())
            fetchChart(start, end)
        }
    }

    fun fetchChart(start: LocalDateTime, end: LocalDateTime) {
        // Hourly buckets for a day, daily for week and month, monthly for a year; ALL sends a null
        // interval.
        val interval = when (period) {
            Period.DAY -> Granularity.HOUR
            Period.WEEK -> Granularity.DAY
            Period.MONTH -> Granularity.DAY
            Period.YEAR -> Granularity.MONTH
            Period.ALL -> null
        }
        val startStr = DateTimeFormatter.ISO_DATE_TIME.format(start)
        val endStr = DateTimeFormatter.ISO_DATE_TIME.format(end)
        val observable = TripStats.api.getTripChart(startStr, endStr, interval?.value)
            .map(ResponseMapper.CHART_MAPPER)
            .doOnSubscribe(ResultSink.ON_SUBSCRIBE)
        @Suppress("UNCHECKED_CAST")
        singleToLiveData(observable.map(TripsRenderMapper(this, start, end) as Function<Any, Any>), chartLiveData, "chart")
    }

    fun loadDayTrips(date: LocalDate, page: Int): MutableLiveData<State<Any>> {
        // Covers the start of date up to the current moment, not just that day.
        var start = date.atStartOfDay()
        var end = LocalDateTime.now()
        return singleToLiveData(TripStats.getCachedTrips(start, end, page)
            .map(DayTripsMapper(this, 10)), dailyLiveData, null)
    }

    /**
     * Moves selectedDate by the count in the period's unit, e.g. WEEK with -2 goes back 14 days,
     * and returns whether it was kept.
     */
    fun shiftPeriod(weeksTimes: Long): Boolean {
        val shifted = when (period) {
            Period.WEEK -> selectedDate.plusWeeks(weeksTimes)
            Period.MONTH -> selectedDate.plusMonths(weeksTimes)
            Period.YEAR -> selectedDate.plusYears(weeksTimes)
            Period.DAY -> selectedDate.plusDays(weeksTimes)
            // ALL has nothing to shift, so the bounds test runs on the unchanged date.
            Period.ALL -> selectedDate
        }
        // Accepts the shift only when the shifted period starts no later than today and ends after bike
        // assignment. With MONTH, a step into next month starts after today and is rejected, so
        // selectedDate stays as it is and false is returned.
        if (!period.startOf(shifted.toLocalDate()).isAfter(ZonedDateTime.now().toLocalDate().atStartOfDay()) &&
            period.endOf(shifted.toLocalDate()).isAfter(bikeAssignmentDateTime.toLocalDateTime())
        ) {
            selectedDate = shifted
            return true
        }
        return false
    }

    companion object {
        /**
         * Each daily entry becomes a section keyed by its date and a copied summary, with its
         * trips mapped for rendering.
         */
        fun buildChartState(state: TripsViewModel, response: TripsResponse): TripsRenderer {
            val dailyTrip: MutableMap<DaySectionRenderer, List<TripRenderer>> = HashMap()
            for ((key, value) in response.dailySummaries.entries) {
                val daySummary = DaySectionRenderer(
                    key,
                    TripSummary(
                        value.summary.tripCount,
                        value.summary.distanceInKm,
                        value.summary.durationInSecs,
                        value.summary.movingTimeInSecs,
                        value.summary.co2Saved,
                        value.summary.averageVelocity,
                        value.summary.averageMovingVelocity,
                        value.summary.elevationGain,
                        value.summary.caloriesBurned,
                        value.summary.hasPartialData.isTrue()
                    )
                )
                dailyTrip[daySummary] =
                    value.trips.map { TripRenderer(Logger2.mapTrip(it)) }
            }

            // Copying into a TreeMap orders sections by TripKeyComparator; keys it ranks equal
            // would collapse into one entry.
            var map: MutableMap<DaySectionRenderer, List<TripRenderer>> =
                TreeMap(TripKeyComparator::invoke)
            map.putAll(dailyTrip)
            return TripsRenderer(map, response.isLastPage)
        }
    }
}
