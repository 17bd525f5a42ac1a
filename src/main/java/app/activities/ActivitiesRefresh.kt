package app.activities

import account.UserRepository
import account.settings.DashboardViewModel
import app.handlers.ResponseMapper
import app.handlers.ResultSink
import app.handlers.TripStats
import app.trips4.TripsViewModel

/**
 * Loads the user's recent trips again; the trips card follows TripStats.recentTrips. A refresh
 * still running is cancelled by the next one.
 */
internal fun TripsViewModel.refresh() {
    singleToLiveData(
        TripStats.api.getRecentTrips()
            .map(ResponseMapper.RECENT_TRIPS_MAPPER)
            .doOnSuccess(ResultSink.ON_TRIPS),
        null,
        "recent_trips",
    )
}

/** Asks for the connected user again; the user's LiveData follow the new state. */
internal fun DashboardViewModel.refresh() {
    UserRepository.signalRefresh().completableToLiveData()
}
