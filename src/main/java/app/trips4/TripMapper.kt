/*
 * Mapping and filtering steps for Rx chains, chosen by mode. As a function it builds chart data in
 * mode 0, trip renderers from a list in mode 1, and personal record renderers in mode 3. Any other
 * mode wraps a single trip.
 */
package app.trips4

import personalrecords.PersonalRecord as PersonalRecord2Renderer
import app.trip.PersonalRecord2
import app.trip.Trip2
import bike.cowboy.api.reponses.TripChartsResponse
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import trip.chart.TripChartData

class TripMapper(val mode: Int) : Function<Any, Any>, Predicate<Any> {
    companion object {
        val CHART_RESPONSE = TripMapper(0)
        val TRIP_LIST = TripMapper(1)
        val NON_EMPTY_FILTER = TripMapper(2)
        val CHART_LIST = TripMapper(3)
        val TRIP_ITEM = TripMapper(4)
    }

    override fun apply(o: Any): Any {
        when (mode) {
            0 -> return TripChartData(o as TripChartsResponse)
            1 -> {
                val list = o as List<Trip2>
                return list.map { TripRenderer(it) }
            }
            3 -> {
                val chartList = o as List<PersonalRecord2>
                return chartList.map { PersonalRecord2Renderer(it) }
            }
            else -> return TripRenderer(o as Trip2)
        }
    }

    /**
     * Passes only trips states with a non-empty trip collection, whatever the mode; the input must
     * be a TripsRenderer.
     */
    override fun test(o: Any): Boolean {
        val state = o as TripsRenderer
        return !state.trips.isEmpty()
    }
}
