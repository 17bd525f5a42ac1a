package app.selection

import app.handlers.TripStats
import app.trips4.TripsViewModel
import app.ui.ActionDispatcher
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.time.LocalDateTime

/**
 * Kind 19 reloads the first page of trips from the selected day until now when a trip is
 * selected, mapped into the trips state of [owner].
 */
class SelectionMapper(private val owner: TripsViewModel, private val kind: Int) : Function<Any, Single<Any>> {
    override fun apply(tripId: Any): Single<Any> =
        TripStats.getCachedTrips(owner.selectedDate.toLocalDate().atStartOfDay(), LocalDateTime.now(), 0)
            .map(ActionDispatcher(owner, 10))
}
